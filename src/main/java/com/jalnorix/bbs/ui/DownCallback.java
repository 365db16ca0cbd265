package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.AgreeResponse;

/**
 * Passes the vote result, cast and possibly null, to the shared VoteCallback.
 */
class DownCallback implements ResultCallback {
    final DownClickListener parent;

    DownCallback(DownClickListener p) {
        parent = p;
    }

    @Override
    public void onResult(Object result) {
        parent.callback.onAgreeResult((AgreeResponse) result);
    }
}
