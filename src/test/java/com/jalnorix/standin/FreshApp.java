/*
 * Clears what one test leaves for the next in the shared JVM. settle drains background work and
 * posted answers, reset builds on it to restore statics, and signIn logs in for real through
 * UserRequest.
 */
package com.jalnorix.standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.helper.ActivityHelper;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.CacheUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The tests share one JVM, and with it the app's statics and the main looper; this gives a test
 * the app as a new process of it starts.
 */
public class FreshApp {

    /**
     * Lets the work that earlier tests left running end and its answers land, then sets the app's
     * static state back to its first values: signed out, no receivers or header observers, nothing
     * handed between screens, no loading dialog.
     */
    public static void reset() {
        // Settling must come before resetting: a late answer from an earlier test could otherwise
        // set statics again after they were cleared.
        settle();
        AppConfig.sessionToken = "";
        AppConfig.deviceKey = "";
        AppConfig.userAgent = "";
        AppConfig.currentUser = null;
        AppConfig.loggedIn = false;
        AppConfig.cachedUserLoaded = false;
        AppConfig.sortOrder = 0;
        AppConfig.receiverMap.clear();
        AppConfig.activityHelper = new ActivityHelper();
        CacheUtils.clear();
        LoadingDialog.dismiss();
    }

    /** Signs the user in as the login screen leaves the app: access key, current user, signed-in header. */
    public static UserInfoResponse signIn(String name, String password) {
        // Blocks until the login callback answers; any answer other than a UserInfoResponse fails
        // the cast.
        UserInfoResponse user = (UserInfoResponse) Await.result(cb ->
                new UserRequest(RuntimeEnvironment.getApplication()).login(name, password, true, cb));
        // The session token is the AccessKey from the login answer.
        AppConfig.sessionToken = user.AccessKey;
        AppConfig.currentUser = user;
        AppConfig.loggedIn = true;
        return user;
    }

    /** Waits until no thread of the app and no AsyncTask runs, and their answers have been delivered. */
    public static void settle() {
        // Idling can start new tasks or threads from the callbacks it runs, so quiet is checked
        // again after each idle.
        do {
            Await.until(FreshApp::quiet);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!quiet());
    }

    static boolean quiet() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Running or queued AsyncTask work counts as busy.
        if (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty())
            return false;
        // A thread counts only if its own class is in com.jalnorix. or com.liux., so a plain
        // Thread running app code is not seen.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String type = thread.getClass().getName();
            if (thread.isAlive() && (type.startsWith("com.jalnorix.") || type.startsWith("com.liux.")))
                return false;
        }
        return true;
    }
}
