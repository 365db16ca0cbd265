/*
 * Static helpers used across the forum: logging to logcat, short toasts, broadcasts keyed by
 * action, one receiver per action kept in AppConfig.receiverMap, keyboard control, dp conversion
 * and JPEG files for upload. Each call that brings a Context records its application context in
 * appContext; show(String) and imageDir depend on that later. Files written by writeJpeg are
 * listed in savedFiles until clear or release deletes them. handleImages alone does its work on
 * another thread, and it posts its callback back to the main looper.
 */
package com.jalnorix.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnorix.bbs.http.callback.ArrayCallback;
import com.jalnorix.bbs.http.callback.IntentReceiver;
import com.jalnorix.bbs.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The forum's shared helpers: logging, toasts, broadcasts and receivers keyed by action, the soft
 * keyboard, units, and images made ready for upload.
 */
public class ToastUtil {
    /**
     * Tag for every log call that doesn't pass its own.
     */
    private static final String TAG = "bbs";
    /** Longest side of an image sent as an attachment. */
    private static final int MAX_IMAGE_SIDE = 1280;

    /** The application, remembered from the calls that bring a Context, for those that don't. */
    private static Context appContext;
    /** Files this class wrote, deleted by clear() and release(). */
    private static final List<File> savedFiles = new ArrayList<File>();

    /**
     * Returns the context unchanged so callers can wrap it inline. A null context is passed
     * through, and appContext keeps its earlier value.
     */
    private static Context remember(Context context) {
        if (context != null && context.getApplicationContext() != null)
            appContext = context.getApplicationContext();
        return context;
    }

    // logging

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf logs a null message as "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(Object msg) {
        log(TAG, String.valueOf(msg));
    }

    /**
     * The logDebug forms log exactly like log, at debug level.
     */
    public static void logDebug(String msg) {
        log(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logDebug(Object msg) {
        log(msg);
    }

    /** Notes a user action; no analytics service is wired in, so it goes to the log. */
    public static void trackEvent(String event) {
        log("event", event);
    }

    // messages

    public static void showToast(Context context, String msg) {
        // Toast needs a thread with a Looper, in practice the main thread.
        Toast.makeText(remember(context), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    /** Shows the text with the context of an earlier call; logs it when there was none yet. */
    public static void show(String msg) {
        // appContext stays null until some call has passed a Context, so early messages only reach
        // the log.
        if (appContext != null)
            showToast(appContext, msg);
        else
            log(msg);
    }

    public static void showError(Context context) {
        showToast(context, "操作失败，请稍后再试");
    }

    public static void showNetworkError(Context context) {
        showToast(context, "网络无法连接");
    }

    // broadcasts

    public static void sendBroadcast(Context context, String action) {
        sendBroadcast(context, action, null);
    }

    /** Sends the action with each value as a String extra. */
    public static void sendBroadcast(Context context, String action, Map<String, Object> extras) {
        Intent intent = new Intent(action);
        // Every value goes as a String: an Integer 3 arrives as "3" through getStringExtra, and a
        // null value arrives as "null".
        if (extras != null)
            for (Map.Entry<String, Object> e : extras.entrySet())
                intent.putExtra(e.getKey(), String.valueOf(e.getValue()));
        // remember hands back the same context, which sends the broadcast.
        remember(context).sendBroadcast(intent);
    }

    /**
     * sendBroadcastAction, sendAction, sendBroadcastWithExtras and openAction all end in
     * sendBroadcast, so none of them starts an activity.
     */
    public static void sendBroadcastAction(Context context, String action) {
        sendBroadcast(context, action, null);
    }

    public static void sendAction(Context context, String action) {
        sendBroadcast(context, action, null);
    }

    public static void sendBroadcastWithExtras(Context context, String action, Map<String, Object> extras) {
        sendBroadcast(context, action, extras);
    }

    public static void openAction(Context context, String action, Map<String, Object> extras) {
        sendBroadcast(context, action, extras);
    }

    /** Tells the user centre that the check-in state changed. */
    public static void notifyCheckinChanged(Context context) {
        sendBroadcast(context, "com.jalnorix.bbs.action.WebCheckin", null);
    }

    /**
     * Registers the receiver for one action, kept in AppConfig.receiverMap; it replaces the one
     * registered before for that action.
     */
    public static void registerReceiver(Context context, String action, IntentReceiver receiver) {
        // The receiver is registered on the application context. It outlives the calling screen
        // until unregisterReceiver is called for the same action.
        Context app = remember(context).getApplicationContext();
        // Removing the earlier receiver first keeps at most one registered per action.
        unregisterReceiver(app, action);
        BroadcastReceiver actionReceiver = new ActionReceiver(receiver);
        app.registerReceiver(actionReceiver, new IntentFilter(action));
        // Register and unregister both lock the map, so a put and a remove for one action can't
        // interleave.
        synchronized (AppConfig.receiverMap) {
            AppConfig.receiverMap.put(action, actionReceiver);
        }
    }

    public static void unregisterReceiver(Context context, String action) {
        BroadcastReceiver registered;
        synchronized (AppConfig.receiverMap) {
            // Removed before unregistering, so a second call for the same action finds nothing and
            // does nothing.
            registered = AppConfig.receiverMap.remove(action);
        }
        // Uses the application context because that is where registerReceiver registered it.
        if (registered != null)
            context.getApplicationContext().unregisterReceiver(registered);
    }

    // keyboard and units

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks the window whose keyboard is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Context context, EditText edit) {
        hideSoftInput(context, edit);
    }

    public static void showSoftInput(Context context, EditText edit) {
        // Focus comes first because the input method shows only for the focused view.
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(Context context, EditText edit) {
        showSoftInput(context, edit);
    }

    public static int dpToPx(Context context, int dp) {
        // dpToPx and dip2px both give the rounded result of ScreenUtils.dpToPx.
        return ScreenUtils.dpToPx(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return ScreenUtils.dpToPx(context, dp);
    }

    // caches and files

    /** Keeps a text for this run under the key (read with CacheUtils.get). */
    public static void saveCache(String key, String value) {
        // Kept only in memory through CacheUtils and not written to FileCacheUtil.
        CacheUtils.put(key, value);
    }

    private static File imageDir() {
        // Uses the JVM temp folder when no Context has been seen yet.
        File dir = new File(appContext != null ? appContext.getCacheDir() : new File(System.getProperty("java.io.tmpdir")),
                "bbs_images");
        dir.mkdirs();
        return dir;
    }

    public static String getSavedPath(String name) {
        // Example: name "avatar" gives bbs_images/avatar.jpg inside the cache folder.
        return new File(imageDir(), name + ".jpg").getAbsolutePath();
    }

    /** Writes the bitmap as a JPEG under the name; getSavedPath(name) gives its path. */
    public static void saveBitmap(Bitmap bitmap, String name) {
        writeJpeg(bitmap, new File(getSavedPath(name)));
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 85 of 100. True below means the file was opened and closed without an
            // IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            synchronized (savedFiles) {
                // Recorded so clear deletes it later, bitmaps from saveBitmap included.
                savedFiles.add(file);
            }
            return true;
        } catch (IOException e) {
            log(TAG, "保存图片失败：" + e);
            return false;
        }
    }

    /**
     * Makes the images ready for upload off the main thread: each one larger than MAX_IMAGE_SIDE
     * is scaled down into a JPEG copy. The callback gets the paths to upload on the main thread;
     * an image that can't be read is passed on as it is.
     */
    public static void handleImages(Context context, final String[] paths, final ArrayCallback callback) {
        remember(context);
        // The handler is bound to the main looper, so the callback runs there even though the work
        // runs on a new thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // ready[i] always matches paths[i]; the original path is kept when no copy is
                // made.
                final String[] ready = new String[paths.length];
                for (int i = 0; i < paths.length; i++)
                    ready[i] = shrink(paths[i]);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onArrayResult(ready);
                    }
                });
            }
        }.start();
    }

    private static String shrink(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the size is read, with no pixels allocated. For an unreadable file outWidth and
        // outHeight are -1, so side stays under the limit and the path is returned unchanged.
        BitmapFactory.decodeFile(path, bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        if (side <= MAX_IMAGE_SIDE)
            return path;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        // Doubles the sample size until the longest side fits. For a 5000-pixel side, 5000/2 =
        // 2500 is too big but 5000/4 = 1250 fits, so it decodes at a quarter size.
        while (side / opts.inSampleSize > MAX_IMAGE_SIDE)
            opts.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null)
            return path;
        // nanoTime keeps names distinct between images shrunk in one run.
        File out = new File(imageDir(), "upload_" + System.nanoTime() + ".jpg");
        boolean written = writeJpeg(bitmap, out);
        // recycle frees the pixels at once, since only the written file is needed.
        bitmap.recycle();
        // A failed write falls back to the original path, so the upload still has a file.
        return written ? out.getAbsolutePath() : path;
    }

    /** Deletes the images made ready for upload. */
    public static void clear() {
        synchronized (savedFiles) {
            // Delete results are ignored, and the list is emptied either way.
            for (File f : savedFiles)
                f.delete();
            savedFiles.clear();
        }
    }

    /** Deletes the saved pictures when the screen that made them closes. */
    public static void release() {
        // Same as clear.
        clear();
    }
}
