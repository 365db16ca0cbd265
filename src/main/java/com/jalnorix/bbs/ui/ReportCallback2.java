package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.util.Navigator;

class ReportCallback2 implements ResultCallback {
    final ForumInfoActivity activity;

    ReportCallback2(ForumInfoActivity paramForumInfoActivity) {
        this.activity = paramForumInfoActivity;
    }

    /**
     * Only logs; the response is ignored and the user sees nothing.
     */
    public void onResult(Object result) {
        Navigator.log("举报成功");
    }
}
