/*
 * Posts a comment, optionally quoting another comment, by running a CommentPostTask in the
 * background and passing its result to the callback.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResultCallback;

/**
 * 评论Api
 */
public class CommentApi extends BaseApi {
    final String commentPathFormat = "/Comment/%s";

    public CommentApi(Context context) {
        super(context);
    }

    public void postComment(String topicPostId, String comment, String quoteCommentPostId, ResultCallback callback) {
        this.runInBackground(new CommentPostTask(this, topicPostId, comment, quoteCommentPostId), callback);
    }
}
