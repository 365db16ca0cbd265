/*
 * Loads one topic's details by id with a background GET and passes the parsed ArticleInfoResponse,
 * or null, to the callback.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;

/**
 * 帖子详情Api
 */
public class ArticleInfoApi extends BaseApi {
    private String articlePathFormat = "/Topic/%s";

    public ArticleInfoApi(Context context) {
        super(context);
    }

    /**
     * @see ArticleInfoResponse
     */
    public void loadArticleInfo(String topicId, ResultCallback callback) {
        // fetchAsync passes an empty cache key, so nothing is cached and no stored copy is
        // returned.
        fetchAsync(this.buildUrl(
                articlePathFormat, topicId),
                ArticleInfoResponse.class,
                callback
        );
    }
}
