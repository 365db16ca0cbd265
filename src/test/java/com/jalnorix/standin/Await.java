/*
 * Turns callback calls into blocking ones for tests: the request gets a callback that fills a
 * one-slot box, and until idles the main looper until the box changes.
 */
package com.jalnorix.standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnorix.bbs.http.EmptyApiCallback;
import com.jalnorix.bbs.http.callback.ResultCallback;

import java.util.function.Consumer;

/** Runs an asynchronous call of the forum's data layer and waits, idling the main looper, for its answer. */
public class Await {

    /** What a ResultCallback received (null included). */
    public static Object result(Consumer<ResultCallback> call) {
        // Await.class marks "no answer yet", so a null answer ends the wait just as a real result
        // does.
        final Object[] box = {Await.class};
        call.accept(r -> box[0] = r);
        until(() -> box[0] != Await.class);
        return box[0];
    }

    /** What an ApiCallback received: the result of onSuccess, or the Throwable of onError. */
    public static Object api(Consumer<EmptyApiCallback> call) {
        final Object[] box = {Await.class};
        call.accept(new EmptyApiCallback() {
            @Override
            public void onSuccess(Object result) {
                box[0] = result;
            }

            @Override
            public void onError(Throwable e, String msg) {
                // The Throwable takes the result's place, so callers tell errors apart with
                // instanceof.
                box[0] = e;
            }
        });
        until(() -> box[0] != Await.class);
        return box[0];
    }

    /**
     * Polls done, idling the main looper so callbacks posted there run and sleeping 5 ms so worker
     * threads progress; it fails after 15 s.
     */
    public static void until(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
