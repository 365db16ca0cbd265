/*
 * Keeps one URL and fetches it with a plain GET through HttpRequester on each load call. The
 * Context is taken but not stored.
 */
package com.jalnorix.lib.net;

import android.content.Context;

import com.jalnorix.lib.util.HttpRequester;

import java.util.Map;

/**
 * Fetches a page or an image by URL.
 */
public class HttpLoader {
    private final String url;

    public HttpLoader(Context context, String url) {
        this(context, url, null);
    }

    /** The third argument is taken for the callers that pass one (null); it is not used. */
    public HttpLoader(Context context, String url, Map<String, String> headers) {
        this.url = url;
    }

    /** The body fetched, or null when the request failed. */
    public byte[] load() {
        // A new HttpRequester is made per call. Failures are logged there and come back as null.
        return new HttpRequester(url).get();
    }
}
