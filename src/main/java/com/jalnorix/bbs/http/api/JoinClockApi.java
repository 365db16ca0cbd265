/*
 * Sends a forum action, chosen by the action string, as a background POST through JoinClockTask;
 * the callback receives a JoinClockResponse or null.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResultCallback;

public class JoinClockApi extends BaseApi {
    String joinClockPathFormat = "/Forum/%s?a=%s";

    public JoinClockApi(Context context) {
        super(context);
    }

    public void joinClock(String forumId, String action, ResultCallback callback) {
        super.runInBackground(new JoinClockTask(this, forumId, action), callback);
    }
}
