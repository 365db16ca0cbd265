/*
 * Checks MainGeDtcqActivity, the float-window hint screen. On an excluded brand it stays open once
 * and clears the "show_float_view_settings" preference. Later launches finish at once until the
 * toggle row sets the preference again. On other brands it always finishes immediately.
 */
package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class FloatViewSettingsTest {
    @Test
    public void onAnExcludedBrandTheHintShowsOnceUnlessTheToggleAsksForItAgain() {
        ShadowBuild.setBrand("Xiaomi");
        MainGeDtcqActivity hint = Robolectric.buildActivity(MainGeDtcqActivity.class).setup().get();
        assertFalse(hint.isFinishing());
        SharedPreferences prefs = hint.getSharedPreferences("settings", 0);
        // The read defaults to true, so false here proves that creating the hint wrote false into
        // the preference.
        assertFalse(prefs.getBoolean("show_float_view_settings", true));

        hint.findViewById(R.id.open_settings).performClick();
        // The open-settings button must start the system app-details screen for this app's own
        // package URI.
        Intent settings = shadowOf(hint).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + hint.getPackageName(), settings.getDataString());

        // With the preference now false, a second launch finishes during setup.
        assertTrue(Robolectric.buildActivity(MainGeDtcqActivity.class).setup().get().isFinishing());

        // The toggle row writes true back, so the next launch stays open and shows its
        // float_toggle view.
        hint.findViewById(R.id.float_toggle_row).performClick();
        assertTrue(prefs.getBoolean("show_float_view_settings", false));
        MainGeDtcqActivity again = Robolectric.buildActivity(MainGeDtcqActivity.class).setup().get();
        assertFalse(again.isFinishing());
        assertNotNull(again.findViewById(R.id.float_toggle));
    }

    @Test
    public void onOtherBrandsTheHintFinishesAtOnce() {
        ShadowBuild.setBrand("google");
        assertTrue(Robolectric.buildActivity(MainGeDtcqActivity.class).setup().get().isFinishing());
    }
}
