/*
 * Reloads the owning activity's web view with the check-in URL that UserRequest builds whenever a
 * broadcast reaches this receiver.
 */
package com.jalnorix.bbs.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.api.UserRequest;

public class CenterWebReceiver extends BroadcastReceiver {
    final CenterWebCenterActivity activity;

    public CenterWebReceiver(CenterWebCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("redirect_url");
        UserRequest api = new UserRequest(context);
        url = api.buildCheckinUrl();
        // The activity's webView must already exist before a broadcast arrives.
        activity.webView.loadUrl(url);
    }
}
