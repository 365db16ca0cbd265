package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.lib.share.ShareHelper;

/**
 * Starts the second share-login authorization from the login screen.
 */
class ShareSecondClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    ShareSecondClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ShareHelper.authorizeWeibo(this.activity);
    }
}
