/*
 * Loads one forum's information by running a ForumTask in the background; the callback receives a
 * ForumInfoResponse or null.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResultCallback;

/**
 * 板块Api
 */
public class ForumApi extends BaseApi {

    String forumPathFormat = "/Forum/%s";

    public ForumApi(Context context) {
        super(context);
    }

    /**
     * @param forumId 板块ID
     * @see com.jalnorix.bbs.http.response.ForumInfoResponse
     */
    public void loadForum(String forumId, ResultCallback callback) {
        super.runInBackground(new ForumTask(this, forumId), callback);
    }
}
