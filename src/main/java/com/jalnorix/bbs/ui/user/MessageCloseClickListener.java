/*
 * Closes the message screen when the attached view is clicked, by finishing the activity.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class MessageCloseClickListener implements View.OnClickListener {

    final MessageActivity activity;

    MessageCloseClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
