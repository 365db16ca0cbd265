/*
 * Loads a saved answer by key through FileCacheUtil.read and converts it to the given class with
 * JsonUtil.parse.
 */
package com.jalnorix.lib.util;

import android.content.Context;

/**
 * Reads back an answer that FileCacheUtil saved.
 */
public class CacheHelper {

    /** The saved JSON parsed into the class, or null when none is saved or it doesn't parse. */
    public static Object readObject(Context context, String key, Class<?> type) {
        String json = FileCacheUtil.read(context, key);
        // The text is turned back into UTF-8 bytes because JsonUtil.parse takes bytes.
        return json == null ? null : JsonUtil.parse(json.getBytes(java.nio.charset.StandardCharsets.UTF_8), type);
    }
}
