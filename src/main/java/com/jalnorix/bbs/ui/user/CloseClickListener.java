/*
 * Closes the login screen when the attached view is clicked, by finishing the activity.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    CloseClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
