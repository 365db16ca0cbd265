/*
 * Click handler that closes the bind-mobile screen by finishing its activity.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class UpdateMobileCloseListener implements View.OnClickListener {
    final UpdateMobileActivity activity;

    UpdateMobileCloseListener(UpdateMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
