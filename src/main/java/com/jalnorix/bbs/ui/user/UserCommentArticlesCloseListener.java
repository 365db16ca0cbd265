/*
 * Click handler that closes the user's commented-articles list by finishing its activity.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class UserCommentArticlesCloseListener implements View.OnClickListener {
    final UserCommentArticlesActivity activity;

    UserCommentArticlesCloseListener(UserCommentArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
