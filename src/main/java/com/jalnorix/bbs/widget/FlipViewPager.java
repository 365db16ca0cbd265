package com.jalnorix.bbs.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager implementation that lets it's parent know if a touch event is intercepted. This is useful when a ListView or ScrollView has a
 * ViewPager as the first view inside of it (i.e. a slideshow present at the top of a scroll view).
 */
public class FlipViewPager extends ViewPager {

    private float lastX, lastY, dx, dy;
    private boolean intercepting = false;

    public FlipViewPager(Context context) {
        super(context);
    }

    public FlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super runs first, so the pager sees every event. The rest only toggles whether the parent
     * may take over the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean result = super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
        // The gesture is claimed at touch-down so a scrolling parent cannot take a horizontal
        // swipe.
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getY();
            lastX = ev.getX();
            if (!intercepting) {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;

        case MotionEvent.ACTION_MOVE:
            dy = ev.getY() - lastY;
            dx = ev.getX() - lastX;

            // Mostly vertical movement hands the gesture back to the parent. intercepting stays
            // true until UP or CANCEL.
            if (Math.abs(dy) > Math.abs(dx)) {
                intercepting = true;
                this.getParent().requestDisallowInterceptTouchEvent(false);
            }

            // Deltas are measured from the previous move event, not from the down point.
            lastY = ev.getY();
            lastX = ev.getX();

            if (!intercepting) {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;

        case MotionEvent.ACTION_CANCEL:
            if (!intercepting) {
                this.getParent().requestDisallowInterceptTouchEvent(false);
            }
            intercepting = false;
            break;

        case MotionEvent.ACTION_UP:
            if (!intercepting) {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
            intercepting = false;
            break;
        }
        return result;

    }

}
