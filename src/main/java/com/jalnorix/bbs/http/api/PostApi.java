/*
 * Creates a reply in a topic by running CreatePostTask in the background with the topic id,
 * content and attachment ids, passing its result to the callback.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResultCallback;

public class PostApi extends BaseApi {
    final String postPathFormat = "/Post/%s";

    public PostApi(Context context) {
        super(context);
    }

    public void createPost(String topicId, String content,
                           String attachIds, ResultCallback callback) {
        super.runInBackground(
                new CreatePostTask(this, topicId, content, attachIds),
                callback
        );
    }
}
