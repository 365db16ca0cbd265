/*
 * Alarm service that, as soon as it is created, wakes the screen, plays a looping alarm sound and
 * shows a centered message overlay above other apps; a tap on the overlay is handed to
 * ShopAlarmStopListener. onDestroy undoes all three, so it relies on startAlarm having run in
 * onCreate.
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
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

/**
 * 商城刷新闹钟
 */
public class ShopRefreshAlarmService extends Service {
	MediaPlayer player;
	private static WindowManager windowManager;
	private static WindowManager.LayoutParams layoutParams;
	ViewGroup overlayView;
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;

	private void startAlarm() {
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired,
		// instead of only keeping the device awake.
		wakeLock = powerManager.newWakeLock(
		// 电源管理器的方法，传入整数类型的常量
		PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "My Lock");
		wakeLock.acquire();

		player = MediaPlayer.create(this, R.raw.alarm);
		player.setLooping(true);
		player.start();
		windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new LayoutParams();
		layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
		layoutParams.format = 1;
		// Not focusable and not touch-modal, so touches outside the overlay and key input go to
		// the windows beneath it.
		layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		overlayView = (ViewGroup) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_alarm, null);
		((TextView) overlayView.findViewById(R.id.text_message)).setText(getString(R.string.alert_info));
		overlayView.setOnClickListener(new ShopAlarmStopListener(this));
		overlayView.setVisibility(View.VISIBLE);
		windowManager.addView(overlayView, layoutParams);

	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startAlarm();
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
		player.release();
		// The held check skips the release when the lock has already been let go, since releasing
		// a lock that is not held throws.
		if (wakeLock.isHeld())
			wakeLock.release();
		windowManager.removeView(overlayView);
	}

}
