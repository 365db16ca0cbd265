/*
 * Empty result callback for the server logout that UserInfoCallback sends when the own profile
 * comes back null.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;

class LogoutNoopCallback implements ResultCallback {
    final UserInfoCallback owner;

    LogoutNoopCallback(UserInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object data) {

    }
}
