package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.lib.share.ShareHelper;

/**
 * Starts the third share-login authorization from the login screen.
 */
class ShareThirdClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    ShareThirdClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ShareHelper.authorizeQQWeibo(this.activity);
    }
}
