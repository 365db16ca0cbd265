/*
 * Gives the app's screens shared helpers: toasts whose length follows a duration, a loading dialog
 * that initCommon makes, a sign-in check on the "settings" preferences, and a static list of the
 * screens still open.
 */
package com.liux.app;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.liux.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: messages, the loading dialog, the login check and the list of open
 * screens.
 */
public class BaseActivity extends FragmentActivity {
	/** The screens opened since the app started that are not finished yet. */
	static final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Null until initCommon runs, so a screen calls that before it shows the dialog.
	 */
	public LoadingDialog progressDialog;

	/** Keeps the screen in the list of open screens until it is finished. */
	public static void register(Activity activity) {
		// Walks from the end so that removing an entry does not shift the entries still to be
		// checked; screens that are finishing leave the list here.
		for (int i = activities.size() - 1; i >= 0; i--)
			if (activities.get(i).isFinishing())
				activities.remove(i);
		// A screen registered twice is kept only once.
		if (!activities.contains(activity))
			activities.add(activity);
	}

	/** Sets up what every screen shares: the loading dialog. */
	public void initCommon() {
		progressDialog = new LoadingDialog(this);
	}

	public void showMessage(String message) {
		showMessage(message, 2000);
	}

	/** Shows a message for about the given time (a short or a long toast). */
	public void showMessage(String message, int durationMs) {
		// Only durations above 2000 ms give a long toast; 2000 itself, the default, gives a short
		// one.
		Toast.makeText(this, message, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public void showToast(String message) {
		showMessage(message);
	}

	/** Whether a user is signed in on this device. */
	public boolean checkLogin() {
		// Signed in means any "user" value is stored, even an empty one.
		return getSharedPreferences("settings", MODE_PRIVATE).getString("user", null) != null;
	}
}
