/*
 * Swaps the loading panel for the page on the main thread: any message, whatever its content,
 * shows the client activity's web view and hides its loading panel.
 */
package com.jalnorix.bbs.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DelayedShowHandler extends Handler {

    final HtmlPageWebClient client;

    DelayedShowHandler(HtmlPageWebClient client) {
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        client.activity.webView.setVisibility(View.VISIBLE);
        client.activity.loadView.setVisibility(View.GONE);
    }
}
