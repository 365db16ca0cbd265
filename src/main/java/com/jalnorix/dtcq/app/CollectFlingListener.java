/*
 * Picks out a fast rightward swipe: horizontal velocity above 1500 pixels per second with vertical
 * speed under 500. It returns true for such a fling and acts on nothing else.
 */
package com.jalnorix.dtcq.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CollectFlingListener extends GestureDetector.SimpleOnGestureListener {
	final PageCollectListActivity activity;

	CollectFlingListener(PageCollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (velocityX > 1500 && Math.abs(velocityY) < 500) {
			return true;
		}
		return false;
	}
}
