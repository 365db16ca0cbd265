/*
 * Click handler holding the activity it was built with; every click asks that activity to show its
 * avatar dialog, whichever view was clicked.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

/**
 * Opens the avatar dialog on click.
 */
class EditUserInfoAvatarListener implements View.OnClickListener {
    final EditUserInfoActivity activity;

    EditUserInfoAvatarListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAvatarDialog();
    }
}
