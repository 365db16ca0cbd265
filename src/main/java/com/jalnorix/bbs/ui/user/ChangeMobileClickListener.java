/*
 * Opens the mobile-number update screen when the view is clicked. It launches that screen for a
 * result, so the answer comes back to the edit screen under request code 1111.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.view.View;

class ChangeMobileClickListener implements View.OnClickListener {

    final EditUserInfoActivity activity;

    ChangeMobileClickListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.activityContext, UpdateMobileActivity.class);
        this.activity.startActivityForResult(intent, 1111);
    }
}
