/*
 * Exercises PageClockActivity's timers: the ap alarm set through AlarmManager, the shop watcher,
 * the box watcher, and the input, adjust, help and close controls. A new clock activity is built
 * before each test. The default time zone is restored after each test because one test changes it.
 * Simulated time comes from idling the main looper. Started services and scheduled alarms are read
 * back through Robolectric shadows, which hand each one out only once.
 */
package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageClockActivityTest {
    /**
     * The zone in force before the test, kept so restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private PageClockActivity clock;
    private Application app;

    @Before
    public void openClock() {
        clock = Robolectric.buildActivity(PageClockActivity.class).setup().get();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private void click(int id) {
        clock.findViewById(id).performClick();
    }

    /** A time zone in which the wall clock now shows the given hour. */
    private static TimeZone zoneAtHour(int hour) {
        // Takes the current UTC hour and finds the offset, between -12 and 11, that makes the
        // local hour equal hour. For example, at UTC hour 20 with hour 9, floorMod(1, 24) - 12
        // gives -11, and 20 - 11 = 9.
        int offset = Math.floorMod(hour - (int) (System.currentTimeMillis() / 3600000 % 24) + 12, 24) - 12;
        // %+03d always writes a sign and two digits, so an offset of -11 becomes "GMT-11:00" and 7
        // becomes "GMT+07:00".
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
    }

    @Test
    public void apAlarmRingsAfterSixMinutesForEachMissingPoint() {
        // Opening the clock first starts MainGeDtcqActivity; taking that intent here keeps it out
        // of the later checks.
        assertEquals(MainGeDtcqActivity.class.getName(),
                shadowOf(clock).getNextStartedActivity().getComponent().getClassName());
        ((EditText) clock.findViewById(R.id.input_start_hour)).setText("20");
        ((EditText) clock.findViewById(R.id.input_start_minute)).setText("30");
        long before = System.currentTimeMillis();
        click(R.id.btn_ap);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) clock.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        long delay = alarm.triggerAtTime - before;
        // With 20 and 30 entered, the wake-up alarm must fall ten six-minute periods, one hour,
        // after the click. The extra second allows for time passing during the click.
        assertTrue(delay >= 10 * 6 * 60000L && delay < 10 * 6 * 60000L + 1000);
        assertEquals(ApAlarmService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(clock.getString(R.string.clockSetApStartPromt), ShadowToast.getTextOfLatestToast());

        ((EditText) clock.findViewById(R.id.input_start_minute)).setText("20");
        click(R.id.btn_ap);
        // The first alarm was already taken from the shadow's list. So null means this input
        // scheduled nothing, and the input prompt toast shows instead.
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(clock.getString(R.string.clockSetInputTimePromt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopWatcherChecksEveryTenMinutesAndRingsAtARefreshHour() {
        // Started at local hour 10, the watcher checks twice in 20 minutes without starting a
        // service.
        TimeZone.setDefault(zoneAtHour(10));
        click(R.id.btn_time_start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertNull(shadowOf(app).getNextStartedService());

        // Once the zone makes it hour 9, the next ten-minute check starts ShopRefreshAlarmService.
        TimeZone.setDefault(zoneAtHour(9));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(ShopRefreshAlarmService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // In the following 30 minutes no second service is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void boxWatcherChecksHourlyAndRingsTwoDaysAfterItsStartUnlessStopped() {
        click(R.id.btn_box_start);
        // Three hourly checks just after starting find that too little time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertNull(shadowOf(app).getNextStartedService());
        // Moving the start time back two days makes the next hourly check ring.
        clock.lastClickTime -= 2 * 24 * 3600000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(BoxAlarmService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        click(R.id.btn_box_start);
        // A stop right after a restart cancels the watcher, so even with the start time moved back
        // no service starts.
        click(R.id.btn_box_stop);
        clock.lastClickTime -= 2 * 24 * 3600000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void inputRulesAdjustButtonsAndHelp() {
        // Pressing 1 and then 5 builds "15" in the start-hour field; a further press of 3 leaves
        // "3", not "153".
        click(R.id.btn_adjust_1);
        click(R.id.btn_adjust_5);
        EditText apNow = (EditText) clock.findViewById(R.id.input_start_hour);
        assertEquals("15", apNow.getText().toString());
        click(R.id.btn_adjust_3);
        assertEquals("3", apNow.getText().toString());

        EditText jnGoal = (EditText) clock.findViewById(R.id.input_end_minute);
        // Text that is not a number opens a ClearInputDialog whose button empties the field.
        jnGoal.setText("1a");
        ClearInputDialog dialog = (ClearInputDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button).performClick();
        assertEquals("", jnGoal.getText().toString());

        click(R.id.btn_help);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        // The close button finishes the clock screen.
        click(R.id.btn_close);
        assertTrue(clock.isFinishing());
    }
}
