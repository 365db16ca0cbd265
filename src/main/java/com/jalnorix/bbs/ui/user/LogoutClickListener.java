/*
 * Asks for confirmation before logging out. The negative button only dismisses the dialog, and the
 * positive button hands over to LogoutConfirmListener.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.lib.widget.AlertDialogBuilder;

class LogoutClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    LogoutClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialogBuilder(fragment.context).init().setMessage("确定要退出登录？").setNegativeButton(new DialogDismissListener(this))
                .setPositiveButton(new LogoutConfirmListener(this)).show();
    }
}
