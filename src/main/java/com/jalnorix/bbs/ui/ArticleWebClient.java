/*
 * Sends every URL the body view tries to load to Navigator.openUrl with the activity.
 */
package com.jalnorix.bbs.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnorix.bbs.util.Navigator;

/**
 * A link tapped in a topic's body opens in the app's web page screen instead of the body view.
 */
class ArticleWebClient extends WebViewClient {
    final ForumInfoActivity2 activity;

    ArticleWebClient(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Navigator.openUrl(activity, url);
        // Returning true tells the WebView the load was handled, so the body stays on its current
        // page.
        return true;
    }
}
