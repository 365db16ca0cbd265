/*
 * Appends parameters to a base address as a query string, writing every key and value URL-encoded
 * as UTF-8.
 */
package com.jalnorix.lib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds request addresses.
 */
public class UrlHelper {

    /** Appends the parameters, URL-encoded, as the query: base + "?k=v&k2=v2". */
    public static String buildUrl(String base, RequestParams params) {
        StringBuilder url = new StringBuilder(base);
        // A base that already has a query continues it with '&': "a?x=1" plus {y: 2} gives
        // "a?x=1&y=2", and a bare "a" gives "a?y=2".
        char separator = base.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> e : params.params.entrySet()) {
            url.append(separator).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            separator = '&';
        }
        return url.toString();
    }

    static String encode(String s) {
        try {
            // A null key or value is written as an empty string, so {k: null} adds "k=".
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
