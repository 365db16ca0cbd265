/*
 * Guide screen: it reads a "handbook" position from the intent, 1 by default, and loads the
 * matching page from the app's assets into a transparent WebView with JavaScript on. The back key
 * runs the page's back() script and is consumed.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.liux.app.BaseActivity;

/**
 * 页：攻略专区
 */
public class PageHandBookActivity extends BaseActivity {
	com.liux.app.widget.PageWidget widget;
	private DisplayMetrics metrics;
	private WebView webView;
	Context self;
	float designWidth = 640;
	float designHeight = 870;

	private void loadHandbook(int position) {
		webView = (WebView) findViewById(R.id.webview);
		webView.setBackgroundColor(Color.parseColor("#00000000"));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageHandBookWebViewClient(this));
		String url = "";
		// Only position 1 maps to a file, index.html; any other value leaves url empty, and the
		// bare asset root path is loaded instead.
		switch (position) {
		case 1:
			url = "index.html";
			break;
		default:
			break;
		}
		webView.loadUrl("file:///android_asset/" + url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handbook);
		self = this;
		int position = getIntent().getIntExtra("handbook", 1);
		metrics = getResources().getDisplayMetrics();
		loadHandbook(position);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			webView.loadUrl("javascript:back();");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
