/*
 * Gesture callbacks for a HitChildLinearLayout: a single tap is checked against each child's hit
 * rectangle in index order, and the first child containing the point is reported.
 */
package com.jalnorix.bbs.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finds the child under a single tap and hands it to the layout's OnChildClickListener.
 */
class ChildGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HitChildLinearLayout layout;

    ChildGestureListener(HitChildLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true makes the detector report the down event as handled, which a touch
        // handler returning that result needs in order to receive the rest of the gesture.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Rect frame = new Rect();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.getHitRect(frame);
            if (frame.contains((int) e.getX(), (int) e.getY())) {
                if (layout.clickListener != null)
                    layout.clickListener.onChildClick(child);
                // The tap counts as handled even when no listener is set; a tap between children
                // returns false.
                return true;
            }
        }
        return false;
    }
}
