/*
 * report posts to /Report/{id} with postAsync and expects a ResultResponse; the id "42" gives
 * /Report/42, and the same path serves topics and replies.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ResultResponse;

/**
 * Reports a topic or a reply to the moderators.
 */
public class ReportRequest extends BaseApi {

    public ReportRequest(Context context) {
        super(context);
    }

    /** The callback receives a ResultResponse, or null. */
    public void report(String id, ResultCallback callback) {
        postAsync(buildUrl("/Report/%s", id), ResultResponse.class, callback);
    }
}
