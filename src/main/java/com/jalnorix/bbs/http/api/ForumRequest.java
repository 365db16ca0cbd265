/*
 * Each public method formats a search path, builds the full URL through BaseApi.buildUrl and hands
 * it with a result class to fetchAsync, which delivers the parsed object to the callback.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.db.entity.ForumSearchPage;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Search: topics and forums by keyword, page by page from 0, and the hot search words.
 */
public class ForumRequest extends BaseApi {
    /**
     * Filled in order with the encoded keyword, the page and the page length: "lol", 0, 20 gives
     * /Search/Topic?q=lol&page=0&pl=20.
     */
    final String topicSearchPathFormat = "/Search/Topic?q=%s&page=%d&pl=%d";
    final String forumSearchPathFormat = "/Search/Forum?q=%s&page=%d&pl=%d";
    /**
     * Takes only the count, so getHotWords(10) gives /Search/HotWords?count=10.
     */
    final String hotWordsPathFormat = "/Search/HotWords?count=%d";

    public ForumRequest(Context context) {
        super(context);
    }

    /** The callback receives a ForumInfoListResponse, or null. */
    public void getTopicList(String keyword, int page, int pageLength, ResultCallback callback) {
        fetchAsync(buildUrl(topicSearchPathFormat, encode(keyword), page, pageLength), ForumInfoListResponse.class, callback);
    }

    /** The callback receives a ForumSearchPage, or null. */
    public void getForumList(String keyword, int page, int pageLength, ResultCallback callback) {
        fetchAsync(buildUrl(forumSearchPathFormat, encode(keyword), page, pageLength), ForumSearchPage.class, callback);
    }

    /** The callback receives a String[], or null. */
    public void getHotWords(int count, ResultCallback callback) {
        fetchAsync(buildUrl(hotWordsPathFormat, count), String[].class, callback);
    }

    /**
     * Percent-encodes the keyword as UTF-8 so spaces and non-ASCII words survive in the query: "a
     * b" becomes "a+b"; a null keyword throws NullPointerException.
     */
    private static String encode(String keyword) {
        try {
            return URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run;
            // rethrowing unchecked keeps the search methods free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
