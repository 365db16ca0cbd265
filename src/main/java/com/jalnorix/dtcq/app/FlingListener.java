/*
 * Treats a fling as handled only when it moves right faster than 1500 pixels per second while its
 * vertical speed stays under 500; it takes no other action.
 */
package com.jalnorix.dtcq.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
	final PageVideoListActivity activity;

	FlingListener(PageVideoListActivity activity) {
		this.activity = activity;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return velocityX > 1500F && Math.abs(velocityY) < 500F;
	}
}
