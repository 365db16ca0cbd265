/*
 * Click handler that hands the login activity to ShareHelper.authorizeQQ on every tap; the
 * listener keeps no state beyond the activity.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.lib.share.ShareHelper;

/**
 * Starts the QQ sign-in from the login screen.
 */
class QQLoginClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    QQLoginClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ShareHelper.authorizeQQ(this.activity);
    }
}
