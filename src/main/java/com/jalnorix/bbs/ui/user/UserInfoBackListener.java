/*
 * Finishes UserInfoActiviy when its back control is tapped, with no result set.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class UserInfoBackListener implements View.OnClickListener {
    final UserInfoActiviy activity;

    UserInfoBackListener(UserInfoActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
