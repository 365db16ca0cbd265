/*
 * Runs the jn alarm for as long as the service lives. Creation acquires a screen-waking wake lock,
 * starts the bundled alarm sound in a loop, and adds a centred overlay above other apps with the
 * jn alarm text. Later start requests only reach onStart, which does nothing extra, so one alarm
 * runs per service instance. The overlay's tap goes to a stop listener holding this service.
 * onDestroy releases the player, releases the lock if it is still held, and removes the overlay.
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

public class JnAlarmService extends Service {

	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	MediaPlayer mediaPlayer;
	
	/**
	 * Static fields, shared by all instances of this service. onDestroy removes the overlay
	 * through this manager.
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
		// With the wakeup flag, acquiring the lock turns the screen on.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "My Lock");
		// There is no timeout, so the lock is held until onDestroy.
		wakeLock.acquire();

		mediaPlayer = MediaPlayer.create(this, R.raw.alaaaam);
		// The sound loops until onDestroy releases the player.
		mediaPlayer.setLooping(true);
		mediaPlayer.start();

		windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;// 设置window type
		layoutParams.format = 1;
		// Outside touches reach the windows behind the overlay, and the overlay never takes key
		// focus.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the window parameters come only from layoutParams when the
		// view is added.
		overlayView = (ViewGroup) inflater.inflate(R.layout.alarm_view, null);
		TextView tv0 = (TextView) overlayView.findViewById(R.id.textView0);
		tv0.setText(getString(R.string.jn_alarm));
		// The listener is given this service, so a tap on the overlay can stop it and trigger the
		// cleanup.
		overlayView.setOnClickListener(new JnAlarmStopListener(this));
		overlayView.setVisibility(View.VISIBLE);
		windowManager.addView(overlayView, layoutParams);
    }

}
