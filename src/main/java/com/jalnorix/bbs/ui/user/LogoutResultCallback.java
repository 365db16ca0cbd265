/*
 * Empty result callback for the server logout sent by LogoutConfirmListener, after the local
 * session has already been cleared.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;

class LogoutResultCallback implements ResultCallback {
    final LogoutConfirmListener owner;

    LogoutResultCallback(LogoutConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object data) {
    }
}
