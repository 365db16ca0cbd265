package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
    @Before
    public void knowTheSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Shows the overlay with its text, wakes the screen and loops the sound until the tap. */
    private void ringsAndStopsOnTap(Service service, ViewGroup overlay, int textId, String text) {
        TextView message = (TextView) overlay.findViewById(textId);
        assertEquals(text, message.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(overlay.isAttachedToWindow());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        overlay.performClick();

        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void apAlarmShowsItsTextLoopsTheSoundAndStopsOnATap() {
        ApAlarmService service = Robolectric.buildService(ApAlarmService.class).create().get();
        assertTrue(service.mediaPlayer.isPlaying());
        assertTrue(service.mediaPlayer.isLooping());
        ringsAndStopsOnTap(service, service.overlayView, R.id.textView0, service.getString(R.string.ap_alarm));
        assertFalse(service.mediaPlayer.isPlaying());
    }

    @Test
    public void shopRefreshAlarmShowsItsTextAndStopsOnATap() {
        ShopRefreshAlarmService service = Robolectric.buildService(ShopRefreshAlarmService.class).create().get();
        assertTrue(service.player.isPlaying());
        ringsAndStopsOnTap(service, service.overlayView, R.id.text_message, service.getString(R.string.alert_info));
        assertFalse(service.player.isPlaying());
    }
}
