/*
 * Touch listener that returns true for every event, so the view's own touch handling never runs.
 */
package com.jalnorix.dtcq.app;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchConsumer implements View.OnTouchListener {
	final HomeActivity activity;
	HomeTouchConsumer(HomeActivity activity) { this.activity = activity;}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
