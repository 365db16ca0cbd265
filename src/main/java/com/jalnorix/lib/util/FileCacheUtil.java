/*
 * Stores and reads back UTF-8 text by name under the json_cache folder of the app's cache
 * directory. JsonUtil.saveCache writes here and CacheHelper reads back. A missing or unreadable
 * file reads as null, so callers only have to handle one empty case.
 */
package com.jalnorix.lib.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Answers kept as text files by name in the app's cache folder, so screens can show the last copy
 * before the network answers.
 */
public class FileCacheUtil {

    /**
     * The folder is made on every call, so the first save finds it in place. The name is used as
     * the file name unchanged.
     */
    static File file(Context context, String name) {
        File dir = new File(context.getCacheDir(), "json_cache");
        dir.mkdirs();
        return new File(dir, name);
    }

    public static void save(Context context, String name, String content) {
        // A null content leaves any earlier copy as it was.
        if (content == null)
            return;
        // The file is overwritten whole, so only the latest answer is kept.
        try (OutputStream out = new FileOutputStream(file(context, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The failure is only logged, so a caller can't tell a failed save from a good one.
            ToastUtil.log("缓存", "保存失败：" + name + " " + e);
        }
    }

    /** The text saved under the name, or null. */
    public static String read(Context context, String name) {
        File saved = file(context, name);
        // isFile is false for a missing file and for a folder; both read as null.
        if (!saved.isFile())
            return null;
        try (InputStream in = new FileInputStream(saved)) {
            return new String(HttpConnections.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
