package com.jalnorix.bbs.ui.user;

import android.view.View;

/**
 * Opens the avatar dialog on click.
 */
class EditUserInfoRefreshListener implements View.OnClickListener {
    final EditUserInfoActivity activity;

    EditUserInfoRefreshListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAvatarDialog();
    }
}
