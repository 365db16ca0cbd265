/*
 * Adds voting to PostApi: vote runs an AgreeTask in the background, passing this object, the post
 * id and the vote type, and the task's result reaches the callback.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResultCallback;

/**
 * The post service of a topic screen: replies (PostApi) and votes on posts.
 */
public class PostRequest extends PostApi {
    /** Filled with the post id and the vote: "1" agree, "2" disagree, "0" take the vote back. */
    final String votePathFormat = "/Vote/%s?type=%s";

    public PostRequest(Context context) {
        super(context);
    }

    /** The callback receives an AgreeResponse, or null. */
    public void vote(String postId, String type, ResultCallback callback) {
        // The vote type travels as a string, not an int, and is passed on unchanged.
        runInBackground(new AgreeTask(this, postId, type), callback);
    }
}
