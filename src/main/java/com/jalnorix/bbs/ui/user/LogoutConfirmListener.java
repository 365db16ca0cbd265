/*
 * Logs out after confirmation. The dialog is dismissed and the fragment clears the local session
 * and opens login. The host activity is finished if it is still attached, and the server logout
 * request is sent last.
 */
package com.jalnorix.bbs.ui.user;

import android.app.Dialog;
import android.view.View;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.DialogClickListener;

class LogoutConfirmListener implements DialogClickListener {
    final LogoutClickListener owner;

    LogoutConfirmListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v, Dialog dialog) {
        dialog.dismiss();
        LoadingDialog.show(owner.fragment.context, "退出中");
        owner.fragment.logout();
        // getActivity() returns null once the fragment is detached, hence the check.
        if (owner.fragment.getActivity() != null) {
            owner.fragment.getActivity().finish();
        }
        LoadingDialog.dismiss();
        owner.fragment.userApi.logout(new LogoutResultCallback(this));

    }
}
