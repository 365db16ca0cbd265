package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.lib.share.ShareHelper;

/**
 * Starts the first share-login authorization from the login screen.
 */
class ShareFirstClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    ShareFirstClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ShareHelper.authorizeQQ(this.activity);
    }
}
