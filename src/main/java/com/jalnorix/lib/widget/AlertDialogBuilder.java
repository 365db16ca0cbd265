/*
 * Builds a titleless dialog from the my_alertdialog layout and wires up its message text and two
 * buttons. init() creates the dialog and looks up the views that every setter and show() use, so
 * it must be called before any of them. A button click passes the dialog to the listener, and only
 * the listener closes it.
 */
package com.jalnorix.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnorix.bbs.R;

/**
 * Builds a small confirm dialog (message, negative and positive button) in a fluent style:
 * {@code new AlertDialogBuilder(ctx).init().setMessage(m).setNegativeButton(l).setPositiveButton(l).show()}.
 */
public class AlertDialogBuilder {
    private final Context context;
    private Dialog dialog;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder init() {
        dialog = new Dialog(context);
        // The platform needs window features requested before setContentView, so this call has to
        // come first.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_alertdialog);
        messageView = (TextView) dialog.findViewById(R.id.alert_message);
        negativeButton = (Button) dialog.findViewById(R.id.alert_negative);
        positiveButton = (Button) dialog.findViewById(R.id.alert_positive);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(DialogClickListener listener) {
        bind(negativeButton, listener);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(DialogClickListener listener) {
        bind(positiveButton, listener);
        return this;
    }

    /**
     * The dialog field is read when the click happens, so the listener gets whichever dialog this
     * builder holds at that time.
     */
    private void bind(Button button, final DialogClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, dialog);
            }
        });
    }

    public AlertDialogBuilder show() {
        dialog.show();
        return this;
    }
}
