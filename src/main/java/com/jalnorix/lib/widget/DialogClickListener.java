/*
 * Callback for an AlertDialogBuilder button, given the clicked view and its dialog.
 */
package com.jalnorix.lib.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Click on a button of an {@link AlertDialogBuilder} dialog; the dialog is handed in so the
 * listener can close it.
 */
public interface DialogClickListener {
    void onClick(View v, Dialog dialog);
}
