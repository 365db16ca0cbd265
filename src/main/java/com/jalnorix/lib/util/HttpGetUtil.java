/*
 * Fetches a URL with GET and decodes the whole body as UTF-8, whatever charset the server
 * declares.
 */
package com.jalnorix.lib.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * GET of a text answer; failures are thrown to the caller.
 */
public class HttpGetUtil {

    public static String get(String url) throws IOException {
        return new String(HttpConnections.exchange(url, "GET", null, null), StandardCharsets.UTF_8);
    }
}
