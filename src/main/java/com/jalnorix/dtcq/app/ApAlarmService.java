/*
 * On creation, wakes the screen and keeps it on with a full wake lock, loops the bundled alarm
 * sound, and shows a centred overlay window whose text announces this alarm. All of that happens
 * in onCreate only, so starting the service again while it runs neither restarts the sound nor
 * adds a second overlay. Tapping the overlay goes to a stop listener built with this service.
 * onDestroy then releases the player, releases the wake lock if it is still held, and removes the
 * overlay.
 */
package com.jalnorix.dtcq.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

public class ApAlarmService extends Service {

	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	MediaPlayer mediaPlayer;
	
	/**
	 * Static, so these are shared by every instance of this class. onDestroy removes overlayView
	 * through this shared manager.
	 */
	private static WindowManager windowManager;
	private static WindowManager.LayoutParams layoutParams;
	ViewGroup overlayView;
	
	@Override
	public void onCreate() {
		super.onCreate();

		startAlarm();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// However the service is stopped, by the overlay's tap or from outside, the sound, the
		// wake lock and the overlay go with it.
		mediaPlayer.release();
		if (wakeLock.isHeld())
			wakeLock.release();
		windowManager.removeView(overlayView);
	}
	
    /**
     * 设置警报
     */
    private void startAlarm(){
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, instead of only
		// keeping an already lit screen on.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "My Lock");
		// The lock is acquired with no timeout, so it stays held until onDestroy releases it.
		wakeLock.acquire();

		mediaPlayer = MediaPlayer.create(this, R.raw.alaaaam);
		// Looping keeps the alarm sounding until onDestroy releases the player.
		mediaPlayer.setLooping(true);
		mediaPlayer.start();

		windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		layoutParams = new WindowManager.LayoutParams();
		// A system alert window draws above other applications' windows, so the alarm shows
		// whatever app is in front.
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		layoutParams.format = 1;
		// NOT_TOUCH_MODAL passes touches outside the overlay to the windows behind it, and
		// NOT_FOCUSABLE leaves key input with the app underneath.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The view is inflated without a parent, so its window size and position come only from
		// layoutParams when it is added.
		overlayView = (ViewGroup) inflater.inflate(R.layout.alarm_view, null);
		TextView tv0 = (TextView) overlayView.findViewById(R.id.textView0);
		tv0.setText(getString(R.string.ap_alarm));
		// The listener receives this service, which is how a tap on the overlay can stop the
		// service and trigger the cleanup in onDestroy.
		overlayView.setOnClickListener(new ApAlarmStopListener(this));
		overlayView.setVisibility(View.VISIBLE);
		windowManager.addView(overlayView, layoutParams);
    }
}
