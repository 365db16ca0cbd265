/*
 * Starts a check-in when the sign button is tapped: it shows a loading dialog and calls the
 * check-in API, whose reply CheckinCallback handles, closing the dialog there.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.widget.LoadingDialog;

class CheckinClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    CheckinClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.show(fragment.context, "操作中");
        fragment.userApi.checkin(new CheckinCallback(this));
    }
}
