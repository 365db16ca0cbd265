/*
 * Result callback for a report request from ForumInfoActivity. The activity reference is kept but
 * not used here.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.util.Navigator;

class SilentReportCallback implements ResultCallback {
    final ForumInfoActivity activity;

    SilentReportCallback(ForumInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only logs; the response is ignored and the user sees nothing.
     */
    public void onResult(Object result) {
        Navigator.log("举报成功");
    }
}
