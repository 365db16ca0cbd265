/*
 * Finishes UserForumActivity when its back control is tapped, returning to the previous screen
 * with no result set.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class UserForumBackListener implements View.OnClickListener {
    final UserForumActivity activity;

    UserForumBackListener(UserForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
