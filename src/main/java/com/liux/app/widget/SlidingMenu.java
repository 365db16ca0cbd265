/*
 * Keeps the side panels under a full-size SlidingView. It opens the menu by shifting that view
 * right with setTranslationX, not by laying it out again. menuShowing is shared with the inner
 * SlidingView, whose touch handling reads it and calls showMenu or the outer performClick.
 * onLayout reapplies the shift when the size changes.
 */
package com.liux.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Three panels: the center one slides right to show the left one (the menu) beneath it. While
 * the menu shows, a tap on the center panel clicks this view. With the side enabled, a drag from
 * the center panel's left edge opens the menu.
 */
public class SlidingMenu extends FrameLayout {
	private View leftView, rightView;
	private final SlidingView slidingView;
	private boolean menuShowing;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		slidingView = new SlidingView(context);
		addView(slidingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setLeftView(View view) {
		leftView = replace(leftView, view, Gravity.LEFT);
	}

	public void setRightView(View view) {
		rightView = replace(rightView, view, Gravity.RIGHT);
		// The right panel is hidden at once, and no method here makes it visible.
		rightView.setVisibility(GONE);
	}

	public void setCenterView(View view) {
		slidingView.removeAllViews();
		slidingView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public SlidingView getSlidingView() {
		return slidingView;
	}

	public void showMenu() {
		if (leftView == null)
			return;
		menuShowing = true;
		leftView.setVisibility(VISIBLE);
		// menuWidth uses this view's width, which is 0 before the first layout. onLayout then
		// applies the real shift, for example 864px for a width of 1080.
		slidingView.setTranslationX(menuWidth());
	}

	public void hideMenu() {
		menuShowing = false;
		slidingView.setTranslationX(0);
	}

	public void showContent() {
		hideMenu();
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	private int menuWidth() {
		return getWidth() * 4 / 5;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (menuShowing)
			slidingView.setTranslationX(menuWidth());
	}

	private View replace(View old, View view, int gravity) {
		if (old != null)
			removeView(old);
		// Panels take 4/5 of the screen width, not of this view. They match menuWidth only when
		// this view spans the screen.
		LayoutParams params = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 4 / 5,
				LayoutParams.MATCH_PARENT, gravity);
		// Index 0 draws the panel first, so it sits under the sliding view.
		addView(view, 0, params);
		return view;
	}

	/** The center panel. */
	public class SlidingView extends FrameLayout {
		private boolean sideEnable = true, dragging;
		private float downX;
		private final int edge, slop;

		SlidingView(Context context) {
			super(context);
			// The band at the left edge, 24dp wide, where an opening drag may start; 48px at
			// density 2.
			edge = (int) (24 * context.getResources().getDisplayMetrics().density);
			slop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		public void setSideEnable(boolean enable) {
			sideEnable = enable;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// While the menu shows, every touch goes to onTouchEvent, so the content can't be used
			// until the menu closes.
			if (menuShowing)
				return true;
			if (ev.getAction() == MotionEvent.ACTION_DOWN)
				downX = ev.getX();
			// Once this returns true, the rest of the gesture goes straight to onTouchEvent and
			// this method is not called again. dragging therefore stays true until ACTION_UP
			// clears it.
			dragging = sideEnable && ev.getAction() == MotionEvent.ACTION_MOVE && downX < edge
					&& ev.getX() - downX > slop;
			return dragging;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			if (!menuShowing && !dragging)
				return false;
			// The menu opens only when the finger lifts; the panel does not follow the drag.
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				if (menuShowing)
					SlidingMenu.this.performClick();
				else
					showMenu();
				dragging = false;
			}
			return true;
		}
	}
}
