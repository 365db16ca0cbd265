/*
 * Click handler that closes the user's article list by finishing its activity.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class UserArticlesCloseListener implements View.OnClickListener{
    final UserArticlesActivity activity;
    UserArticlesCloseListener(UserArticlesActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
