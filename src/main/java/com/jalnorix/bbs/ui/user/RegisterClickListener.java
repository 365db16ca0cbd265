/*
 * Opens the registration screen and registers a receiver for the CloseLogin action, so the login
 * screen finishes once that action is sent.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.util.Navigator;

class RegisterClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    RegisterClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.context, RegisterActivity.class));
        // finish the login screen once a CloseLogin broadcast arrives
        Navigator.registerReceiver(this.activity.context, "com.jalnorix.bbs.action.CloseLogin", new CloseLoginReceiver(this));
    }
}
