/*
 * Closes the edit-profile screen when its back control is tapped, without saving and without
 * setting a result.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class EditUserInfoBackListener implements View.OnClickListener {
    final EditUserInfoActivity activity;

    EditUserInfoBackListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
