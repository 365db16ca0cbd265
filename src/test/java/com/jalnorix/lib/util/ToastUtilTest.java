/*
 * Checks ToastUtil's receiver registry. A second receiver for the same action replaces the first,
 * extras arrive as string extras, and after unregistering a broadcast reaches no one.
 */
package com.jalnorix.lib.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalnorix.standin.FreshApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // Reset clears the receiver map that other tests may have filled.
        FreshApp.reset();
    }

    @Test
    public void oneReceiverAnActionWithTextExtras() {
        String action = "com.jalnorix.bbs.action.WebCheckinMain";
        List<String> got = new ArrayList<String>();
        ToastUtil.registerReceiver(context, action, (c, i) -> got.add("first " + i.getStringExtra("isCheckin")));
        ToastUtil.registerReceiver(context, action, (c, i) -> got.add("second " + i.getStringExtra("isCheckin")));
        Map<String, Object> extras = new HashMap<String, Object>();
        // A Boolean goes in, but the receiver reads it with getStringExtra as "true".
        extras.put("isCheckin", true);
        ToastUtil.sendBroadcastWithExtras(context, action, extras);
        // Delivery is posted to the main looper, so it only runs once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        ToastUtil.unregisterReceiver(context, action);
        ToastUtil.sendBroadcast(context, action);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("second true"), got);
    }
}
