/*
 * Collects string parameters in insertion order. A repeated key keeps its first place but takes
 * the new value.
 */
package com.jalnorix.lib.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a request, in the order they are put.
 */
public class RequestParams {
    final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
