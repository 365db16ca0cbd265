/*
 * Base activity that gives subclasses a shared device key, cached screen size, a centred loading
 * overlay and slide animations on every start and finish. onCreate fills AppConfig.deviceKey
 * through OpenUDID only while it is empty, and measures the display only while the static size
 * fields are zero. showLoading and hideLoading share the loadingShown flag, so repeated calls do
 * nothing until the opposite call runs.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.widget.LoadingOverlay;
import com.jalnorix.lib.util.StringUtils;

import org.openudid.OpenUDID_manager;

public class BaseActivity extends FragmentActivity {
	public Context context;
	/**
	 * Static, so it is shared by every instance; zero means not yet measured, and the first
	 * onCreate fills it.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private LocalBroadcastManager broadcastManager;
	private LoadingOverlay loadingView;
	private boolean loadingShown;

	public BaseActivity() {
	}

	protected View findView(int resId) {
		return findViewById(resId);
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	@Override
	public void finish() {
		super.finish();
		// Set after super.finish() so the closing transition slides the opposite way to the one
		// startActivity uses.
		overridePendingTransition(R.anim.push_left_in, R.anim.pop_right_out);
	}

	public void showLoading() {
		// The flag makes a second call a no-op, so the overlay is never added to the window twice.
		if (!loadingShown) {
			loadingShown = true;
			// Created once per activity and added to the decor view, cast to FrameLayout, so it
			// sits centred above the whole content layout.
			if (loadingView == null) {
				loadingView = new LoadingOverlay(this);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
				((FrameLayout) getWindow().getDecorView()).addView(loadingView,
						params);
			}
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	public void hideLoading() {
		// Does nothing before showLoading has run, so loadingView is never touched while still
		// null.
		if (loadingShown) {
			loadingView.setVisibility(View.GONE);
			loadingShown = false;
		}
	}

	/**
	 * Takes the clicked View to match the click-handler signature; the view itself is ignored.
	 */
	public void onBackClick(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		// If OpenUDID is still not initialized after sync, deviceKey stays empty and the next
		// activity's onCreate tries again.
		if (StringUtils.isEmpty(AppConfig.deviceKey)) {
			OpenUDID_manager.sync(getApplication());
			if (OpenUDID_manager.isInitialized()) {
				AppConfig.deviceKey = OpenUDID_manager.getOpenUDID();
			}
		}

		// Measured only while either value is still zero, so later activities reuse the first
		// reading.
		if (screenWidth == 0 || screenHeight == 0) {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}

		broadcastManager = LocalBroadcastManager.getInstance(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Applied after super.startActivity so the new screen slides in from the right;
		// startActivityForResult does the same.
		overridePendingTransition(R.anim.push_right_in, R.anim.pop_left_out);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.push_right_in, R.anim.pop_left_out);
	}

}
