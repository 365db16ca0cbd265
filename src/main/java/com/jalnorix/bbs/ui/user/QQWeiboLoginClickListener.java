/*
 * Click handler that hands the login activity to ShareHelper.authorizeQQWeibo on every tap; the
 * listener keeps no state beyond the activity.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.lib.share.ShareHelper;

/**
 * Starts the QQ Weibo sign-in from the login screen.
 */
class QQWeiboLoginClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    QQWeiboLoginClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ShareHelper.authorizeQQWeibo(this.activity);
    }
}
