/*
 * Click handler that passes the login activity to ShareHelper.authorizeWeibo on every tap; the
 * listener keeps no state beyond the activity.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.lib.share.ShareHelper;

/**
 * Starts the Weibo sign-in from the login screen.
 */
class WeiboLoginClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    WeiboLoginClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ShareHelper.authorizeWeibo(this.activity);
    }
}
