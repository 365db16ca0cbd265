/*
 * Delivers a background task's result to a ResultCallback on the thread that created the handler.
 */
package com.jalnorix.bbs.http.api;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.bbs.http.callback.ResultCallback;

class CallbackHandler extends Handler {
    final ResultCallback callback;
    final BaseApi api;

    CallbackHandler(BaseApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null callback drops the result; a null result from a failed request is still passed
        // on.
        if (callback != null) {
            callback.onResult(msg.obj);
        }
    }
}
