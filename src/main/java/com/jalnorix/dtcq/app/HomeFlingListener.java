/*
 * Recognises one swipe on the home screen: a fast rightward fling that starts near the left edge
 * while the menu is open. At each fling it reads the top container's bounds from homeFragment, the
 * display width and the static menuOpen flag.
 */
package com.jalnorix.dtcq.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

class HomeFlingListener extends GestureDetector.SimpleOnGestureListener {

    final HomeActivity activity;

    HomeFlingListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Consumes only a rightward fling faster than 1000 px/s that starts in the left quarter of
        // the screen, outside the top container's vertical span, while menuOpen is set. On a
        // 1080-pixel-wide screen the start X must be below 270.
        if ((velocityX > 1000)
                && (e1.getY() < activity.homeFragment.topLayout.getTop() || e1.getY() > activity.homeFragment.topLayout.getBottom())
                && e1.getX() < activity.displayMetrics.widthPixels / 4
                && HomeActivity.menuOpen) {
            // True tells the GestureDetector the fling was used. Nothing else happens here, so the
            // caller must act on the result.
            return true;
        } else {
            return false;
        }
    }


}
