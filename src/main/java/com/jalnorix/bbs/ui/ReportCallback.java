/*
 * Shows a toast for the outcome of reporting a comment; any non-null result counts as success, and
 * its content is not read.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.util.Navigator;

class ReportCallback implements ResultCallback {
    final ForumInfoActivity2 activity;

    ReportCallback(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            Navigator.showToast(activity.context, "举报失败");
        } else {
            Navigator.log("举报成功");
            Navigator.showToast(activity.context, "举报成功！！");
        }
    }
}
