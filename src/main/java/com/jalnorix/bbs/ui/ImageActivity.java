/*
 * Inflates the image layout, finds the WebView and the loading view, then starts an ImagePageTask
 * that receives the activity itself and the intent's url.
 */
package com.jalnorix.bbs.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jalnorix.bbs.R;

/**
 * Shows the image at the extra "url" full screen; a tap on it closes the screen.
 */
public class ImageActivity extends BaseActivity {
    Bitmap bitmap;
    WebView webView;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        webView = (WebView) findViewById(R.id.webView);
        loadingView = findViewById(R.id.loadview);
        // getStringExtra returns null when the intent has no "url" extra, and that null goes to
        // the task unchanged.
        new ImagePageTask(this).execute(getIntent().getStringExtra("url"));
    }
}
