/*
 * Passes a third-party login reply to the login screen's onLoginResult, together with the
 * auto-login choice captured when the login broadcast was received.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;

class OpenLoginResultCallback implements ResultCallback {

    final OpenLoginReceiver owner;
    final boolean rememberPassword;

    OpenLoginResultCallback(OpenLoginReceiver owner, boolean rememberPassword) {
        this.owner = owner;
        this.rememberPassword = rememberPassword;
    }

    @Override
    public void onResult(Object result) {
        UserInfoResponse response = (UserInfoResponse)result;
        this.owner.activity.onLoginResult(response, this.rememberPassword);
    }
}
