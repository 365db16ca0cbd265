/*
 * Raises a box alarm when the service is created. It takes a full wake lock that turns the screen
 * on, plays the bundled sound in a loop, and adds a centred overlay over other apps showing the
 * box alarm text. The alarm is set up only in onCreate, so repeated start requests leave it as it
 * is. A tap on the overlay reaches a stop listener given this service. onDestroy releases the
 * player, releases the wake lock if held, and removes the overlay.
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

public class BoxAlarmService extends Service {

	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	MediaPlayer mediaPlayer;
	
	/**
	 * These static fields are shared by all instances of this class. onDestroy removes the overlay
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
		// The wakeup flag makes acquiring the lock switch the screen on, not just hold it on.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "My Lock");
		// The lock has no timeout and stays held until onDestroy.
		wakeLock.acquire();

		mediaPlayer = MediaPlayer.create(this, R.raw.alaaaam);
		// The sound loops until the player is released in onDestroy.
		mediaPlayer.setLooping(true);
		mediaPlayer.start();

		windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		layoutParams = new WindowManager.LayoutParams();
		// The system alert type lets the overlay draw above other apps.
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		layoutParams.format = 1;
		// Touches outside the overlay fall through to the windows behind it, and the overlay never
		// takes key focus.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The view is inflated with no parent, so addView applies layoutParams as its only window
		// parameters.
		overlayView = (ViewGroup) inflater.inflate(R.layout.alarm_view, null);
		TextView tv0 = (TextView) overlayView.findViewById(R.id.textView0);
		tv0.setText(getString(R.string.box_alarm));
		// The stop listener holds this service, so a tap on the overlay can end it and run
		// onDestroy's cleanup.
		overlayView.setOnClickListener(new BoxAlarmStopListener(this));
		overlayView.setVisibility(View.VISIBLE);
		windowManager.addView(overlayView, layoutParams);
    }
}
