/*
 * Fetches the comments of one post through PostCommentRequest, which puts the post id in the path
 * /Post/{id}. Each method builds a fresh request, installs it and sends it with apiTag -1, and the
 * hooks are empty.
 */
package com.jalnorix.bbs.http.service;

import android.content.Context;

import com.jalnorix.bbs.http.ApiCallback;
import com.jalnorix.bbs.http.UrlApiClient;
import com.jalnorix.bbs.http.response.CommentListResponse;

public class PostCommentLoader extends UrlApiClient<PostCommentRequest, CommentListResponse> {
    public PostCommentLoader(Context context) {
        super(context);
    }

    /**
     * startIndex goes to the bf query value and pageSize goes to count, so loadComments(id, 21,
     * 20, cb) asks for 20 comments starting at 21.
     */
    public void loadComments(String postId, int startIndex, int pageSize, ApiCallback callback) {
        PostCommentRequest req = new PostCommentRequest(postId, startIndex, pageSize);
        setRequest(req);
        send(-1, callback);
    }

    /**
     * Uses the request defaults: from 1, 20 comments.
     */
    public void loadComments(String postId, ApiCallback callback) {
        PostCommentRequest req = new PostCommentRequest(postId);
        setRequest(req);
        send(-1, callback);
    }

    @Override
    protected void onRequestStart(int apiTag, PostCommentRequest request) {

    }

    @Override
    protected void onSuccess(int apiTag, PostCommentRequest request, CommentListResponse response) {

    }
}
