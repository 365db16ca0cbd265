package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageHandBookActivityTest {
    @Test
    public void handbookLoadsTheLocalGuideAndClosesFromThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageHandBookActivity.class);
        PageHandBookActivity handbook = Robolectric.buildActivity(PageHandBookActivity.class, intent).setup().get();
        WebView web = (WebView) handbook.findViewById(R.id.webview);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = handbook.getAssets().open("index.html")) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("function back()") && html.contains("tq://close"));
        }

        PageHandBookWebViewClient client = (PageHandBookWebViewClient) shadowOf(web).getWebViewClient();
        // Page events are fired by hand here; onPageStarted shows the dialog and onPageFinished
        // hides it.
        client.onPageStarted(web, "file:///android_asset/index.html", null);
        assertTrue(handbook.progressDialog.isShowing());
        client.onPageFinished(web, "file:///android_asset/index.html");
        assertFalse(handbook.progressDialog.isShowing());

        // Back is consumed and forwarded to the page as javascript:back(), and the activity stays
        // open.
        assertTrue(handbook.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:back();", shadowOf(web).getLastLoadedUrl());
        assertFalse(handbook.isFinishing());
        // The close link is consumed rather than navigated to, and it finishes the activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "tq://close"));
        assertTrue(handbook.isFinishing());
    }
}
