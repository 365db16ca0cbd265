/*
 * Drives three alarm services through Robolectric's service controller. Creating one must show an
 * overlay with its message, hold a wake lock and play a sound. A tap on the overlay, or destroying
 * the service from outside, must release all three. The shared helper checks the tap path, and
 * every test depends on the media info registered before it.
 */
package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
    @Before
    public void knowTheSounds() {
        // Gives every data source a 500 ms duration and no preparation delay, so the services'
        // players can be prepared and started under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Shows the overlay with its text, wakes the screen and loops the sound until the tap; the stop
     * that follows removes the overlay and lets the player go.
     */
    private void ringsAndStopsOnTap(ServiceController<? extends Service> alarm, ViewGroup overlay, MediaPlayer player,
            int textId, String text) {
        TextView message = (TextView) overlay.findViewById(textId);
        assertEquals(text, message.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(overlay.isAttachedToWindow());
        // getLatestWakeLock returns the last lock created anywhere in the app, so this relies on
        // the service having made the newest one.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        overlay.performClick();

        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(player.isPlaying());
        // The tap only makes the service stop itself; the overlay's removal from the window and
        // the player's END state, which follows release, are checked only after destroy runs.
        assertTrue(shadowOf(alarm.get()).isStoppedBySelf());
        alarm.destroy();
        assertFalse(overlay.isAttachedToWindow());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void apAlarmShowsItsTextLoopsTheSoundAndStopsOnATap() {
        ServiceController<ApAlarmService> alarm = Robolectric.buildService(ApAlarmService.class).create();
        ApAlarmService service = alarm.get();
        // Only this service is required to loop its sound; the shop refresh alarm is checked for
        // playing alone.
        assertTrue(service.mediaPlayer.isPlaying());
        assertTrue(service.mediaPlayer.isLooping());
        ringsAndStopsOnTap(alarm, service.overlayView, service.mediaPlayer, R.id.textView0, service.getString(R.string.ap_alarm));
    }

    @Test
    public void shopRefreshAlarmShowsItsTextAndStopsOnATap() {
        ServiceController<ShopRefreshAlarmService> alarm = Robolectric.buildService(ShopRefreshAlarmService.class).create();
        ShopRefreshAlarmService service = alarm.get();
        assertTrue(service.player.isPlaying());
        ringsAndStopsOnTap(alarm, service.overlayView, service.player, R.id.text_message, service.getString(R.string.alert_info));
    }

    @Test
    public void jnAlarmStoppedFromOutsideEndsItsSoundLockAndOverlay() {
        ServiceController<JnAlarmService> alarm = Robolectric.buildService(JnAlarmService.class).create();
        JnAlarmService service = alarm.get();
        assertEquals(service.getString(R.string.jn_alarm),
                ((TextView) service.overlayView.findViewById(R.id.textView0)).getText().toString());
        assertTrue(service.mediaPlayer.isPlaying());
        // No tap here: destroy alone must release the player, drop the wake lock and detach the
        // overlay.
        alarm.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.mediaPlayer).getState());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(service.overlayView.isAttachedToWindow());
    }
}
