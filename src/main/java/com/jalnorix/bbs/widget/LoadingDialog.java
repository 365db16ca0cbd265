/*
 * Static holder of at most one ProgressDialog shared across the app. Every show first dismisses
 * the previous dialog, builds a new non-cancelable one and then applies any cancel settings;
 * dismiss drops the reference.
 */
package com.jalnorix.bbs.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * The one loading dialog on screen: show() replaces any dialog still showing, dismiss() closes it.
 */
public class LoadingDialog {
    /**
     * Null when no dialog exists; otherwise the dialog keeps the context it was built with until
     * dismiss clears this field.
     */
    private static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, "加载中...");
    }

    public static void show(Context context, int msgRes) {
        show(context, context.getString(msgRes));
    }

    public static void show(Context context, boolean cancelable) {
        show(context);
        // Runs after the shared show, so it overrides the non-cancelable default.
        dialog.setCancelable(cancelable);
    }

    public static void show(Context context, String msg) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    /** A cancelable dialog; cancelling it before the load finished shows failMsg. */
    public static void show(final Context context, String msg, final String failMsg) {
        show(context, msg);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(d -> Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show());
    }

    public static void setCancelable(boolean cancelable) {
        // Does nothing when no dialog exists.
        if (dialog != null)
            dialog.setCancelable(cancelable);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Cleared even if the dialog had already stopped showing, so the next show starts from
        // nothing.
        dialog = null;
    }
}
