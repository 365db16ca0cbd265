/*
 * Forwards a login reply to the login screen's onLoginResult. It reads the auto-login checkbox
 * when the reply arrives, not when login was tapped.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;

class LoginResultCallback implements ResultCallback {

    final ForumLoginActivity activity;

    LoginResultCallback(ForumLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        UserInfoResponse response = (UserInfoResponse)result;
        this.activity.onLoginResult(response, this.activity.autoLoginCheck.isChecked());
    }
}
