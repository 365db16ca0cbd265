/*
 * Click handler that closes the change-password screen by finishing its activity.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class UpdateMimaCloseListener implements View.OnClickListener {
    final UpdateMimaActivity activity;

    UpdateMimaCloseListener(UpdateMimaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
