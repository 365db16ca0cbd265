/*
 * Holds one shared Gson for parsing answers into classes and forwards cache reads and writes to
 * CacheHelper and FileCacheUtil. saveCache and loadCache use the key as the file name, so a
 * loadCache after a saveCache with the same key reads that text back.
 */
package com.jalnorix.lib.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;

/**
 * JSON parsing with Gson (field names are the JSON keys), and answers cached by key.
 */
public class JsonUtil {
    /**
     * Gson keeps no state between calls, so one instance serves every caller and thread.
     */
    private static final Gson gson = new Gson();

    public static Gson getParser() {
        return gson;
    }

    /** The UTF-8 JSON parsed into the class, or null when it is empty or doesn't parse. */
    public static Object parse(byte[] json, Class<?> type) {
        try {
            return gson.fromJson(new String(json, StandardCharsets.UTF_8), type);
        } catch (JsonParseException e) {
            // Only JsonParseException is caught; the failure is logged and null returned.
            ToastUtil.log("网络访问", "解析失败：" + e.getMessage());
            return null;
        }
    }

    public static void saveCache(Context context, String key, String json) {
        FileCacheUtil.save(context, key, json);
    }

    public static Object loadCache(Context context, String key, Class<?> type) {
        return CacheHelper.readObject(context, key, type);
    }
}
