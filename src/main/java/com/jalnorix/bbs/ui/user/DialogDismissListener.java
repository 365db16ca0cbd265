/*
 * Negative button of the logout confirmation dialog. It only dismisses the dialog, so the user
 * stays logged in.
 */
package com.jalnorix.bbs.ui.user;

import android.app.Dialog;
import android.view.View;

import com.jalnorix.lib.widget.DialogClickListener;

class DialogDismissListener implements DialogClickListener {
    final LogoutClickListener owner;

    DialogDismissListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v, Dialog dialog) {
        dialog.dismiss();
    }
}
