/*
 * Opens the password change screen from the profile edit screen with a plain startActivity, so
 * unlike the mobile-number button no result is returned.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

    final EditUserInfoActivity activity;

    ChangePasswordClickListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.activityContext, UpdateMimaActivity.class);
        this.activity.startActivity(intent);
    }
}
