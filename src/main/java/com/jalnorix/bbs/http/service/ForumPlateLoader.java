/*
 * Loads the forum plate list page by page and keeps the latest BbsResponse in cachedResponse. The
 * constructor fills it from the cache stored under plateCacheKey, each request start points the
 * base client's cache file at that same key, and each success replaces it with the new response.
 */
package com.jalnorix.bbs.http.service;

import android.content.Context;

import com.jalnorix.bbs.http.ApiCallback;
import com.jalnorix.bbs.http.UrlApiClient;
import com.jalnorix.bbs.http.response.BbsResponse;
import com.jalnorix.lib.util.CacheHelper;

public class ForumPlateLoader extends UrlApiClient<ForumPlateRequest, BbsResponse> {

    public String plateCacheKey;

    public BbsResponse cachedResponse;

    public ForumPlateLoader(Context context) {
        super(context);
        plateCacheKey = "forum_plate_data";

        // read the last cached forum plate data through the client's own context
        cachedResponse = (BbsResponse) CacheHelper.readObject(this.context, plateCacheKey, BbsResponse.class);
    }

    public void load(int pageNumber, ApiCallback callback) {
        ForumPlateRequest req = new ForumPlateRequest();
        req.pageNumber = pageNumber;
        setRequest(req);
        send(-1, callback);
    }

    @Override
    protected void onRequestStart(int apiTag, ForumPlateRequest request) {
        // Using the same key as the constructor's read ties the cache file name to the data loaded
        // at start-up.
        setCacheFileName(plateCacheKey);
    }

    @Override
    protected void onSuccess(int apiTag, ForumPlateRequest request, BbsResponse response) {
        cachedResponse = response;
    }
}
