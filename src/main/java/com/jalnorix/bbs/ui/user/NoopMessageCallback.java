/*
 * Accepts a message request's result and ignores it, for calls whose outcome needs no handling on
 * screen.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;

class NoopMessageCallback implements ResultCallback{
    final MsgPrivateDetailActivity activity;

    NoopMessageCallback(MsgPrivateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {

    }
}
