package com.jalnorix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class HitChildLinearLayout extends LinearLayout {

    GestureDetector gestureDetector;
    OnChildClickListener clickListener;

    public HitChildLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(context, this.createGestureListener());

    }

    private GestureDetector.OnGestureListener createGestureListener() {
        return new ChildGestureListener(this);
    }

    /**
     * Every touch goes through the gesture detector. If this returns false on ACTION_DOWN, the
     * layout receives no further events from that gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.gestureDetector.onTouchEvent(ev);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.clickListener = listener;
    }
}
