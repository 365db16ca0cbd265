package com.jalnorix.bbs.http.service;

import com.jalnorix.bbs.http.UrlAwareRequest;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.util.RequestParams;
import com.jalnorix.lib.util.UrlHelper;

/**
 * Requests one page of comments for the post at /Post/{postId}.
 */
class PostCommentRequest extends UrlAwareRequest {
    private String postId;
    //起始位置
    private int startIndex = 1;
    //页面容量
    private int pageSize = 20;

    private int reserved = 0;

    public PostCommentRequest(String postId) {
        this.postId = postId;
    }

    /**
     * Argument order is start index first, then page size.
     */
    public PostCommentRequest(String postId, int startIndex, int pageSize) {
        this.postId = postId;
        this.pageSize = pageSize;
        this.startIndex = startIndex;
    }

    @Override
    protected String buildParams() {
        RequestParams params = new RequestParams();
        params.put("dk", AppConfig.deviceKey);
        params.put("ak", AppConfig.sessionToken);
        // bf carries the start index (default 1) and count carries the page size (default 20);
        // order and comment are fixed at 0 and 1.
        params.put("bf", "" + startIndex);
        params.put("count", "" + pageSize);
        params.put("order", "0");
        params.put("comment", "" + 1);
        return UrlHelper.buildUrl("", params);
    }

    @Override
    protected String buildPath() {
        return "/Post/" + postId;
    }
}
