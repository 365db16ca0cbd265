/*
 * An AdapterView that holds only the current page, building it from the adapter on every switch
 * and stretching it to fill the view. Every switch (a swipe, an auto-play step, setSelection or an
 * adapter change) goes through show, which clamps the position, replaces the child and notifies a
 * ViewFlowAdapter and the indicator. Auto-play posts a repeating step on the main thread, which
 * stops while the view is detached and resumes on attach.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one page of its adapter at a time. A horizontal swipe goes to the next or the previous
 * page; with auto-play it moves on by itself every time span. The indicator and a ViewFlowAdapter
 * are told of each switch. The side buffer is the number of distinct pages (an endless adapter
 * repeats them), which the indicator shows as dots.
 */
public class ViewFlow extends AdapterView<Adapter> {
    private Adapter adapter;
    private int current;
    private int sideBuffer = 1;
    private long timeSpan = 3000;
    private boolean autoPlay;
    private ViewFlowIndicator indicator;
    private View currentView;
    private float downX;
    private boolean swiping;
    private final int slop;
    /**
     * Tied to the main looper, so steps run on the UI thread whichever thread starts auto-play.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoStep = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last, so with 3 pages, page 2 goes to 0; with a
            // single page it only schedules the next step.
            if (autoPlay && adapter != null && adapter.getCount() > 1)
                setSelection(current + 1 < adapter.getCount() ? current + 1 : 0);
            // Reposts itself each time span while autoPlay is set, so the loop continues until its
            // callbacks are removed.
            if (autoPlay)
                handler.postDelayed(this, timeSpan);
        }
    };
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change rebuilds the same position, clamped if the adapter has shrunk.
            show(current, current);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter stops notifying before the new one is registered, and the flow then
        // starts again at page 0.
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null)
            adapter.registerDataSetObserver(observer);
        show(0, 0);
    }

    public void setSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    /** The number of distinct pages. */
    public int getViewsCount() {
        return sideBuffer;
    }

    public void setFlowIndicator(ViewFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing any pending step first keeps repeated starts from running two loops.
        handler.removeCallbacks(autoStep);
        handler.postDelayed(autoStep, timeSpan);
    }

    public void startAutoScroll() {
        startAutoPlay();
    }

    @Override
    public View getSelectedView() {
        return currentView;
    }

    @Override
    public int getSelectedItemPosition() {
        return current;
    }

    @Override
    public void setSelection(int position) {
        show(position, current);
    }

    private void show(int position, int old) {
        // Each switch discards the old page and asks the adapter for a new view, passing no view
        // to reuse.
        removeAllViewsInLayout();
        currentView = null;
        if (adapter == null || adapter.getCount() == 0) {
            current = 0;
            requestLayout();
            return;
        }
        // Out-of-range positions are clamped, so in a 5-page adapter -1 gives 0 and 7 gives 4.
        current = Math.max(0, Math.min(position, adapter.getCount() - 1));
        currentView = adapter.getView(current, null, this);
        addViewInLayout(currentView, 0, generateDefaultLayoutParams(), true);
        requestLayout();
        invalidate();
        if (adapter instanceof ViewFlowAdapter)
            ((ViewFlowAdapter) adapter).onPageSelected(current);
        if (indicator != null) {
            indicator.onSwitched(currentView, current);
            // The indicator gets the move as pixel offsets: going from page 1 to page 2 in a 300
            // px wide flow gives 600 and 300.
            indicator.onScrollChanged(current * getWidth(), 0, old * getWidth(), 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The single child is measured to exactly this view's size.
        if (currentView != null)
            currentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (currentView != null)
            currentView.layout(0, 0, right - left, bottom - top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            swiping = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > slop) {
            swiping = true;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && adapter != null && adapter.getCount() > 0) {
            float dx = ev.getX() - downX;
            // A left swipe beyond the slop goes forward and a right swipe goes back; unlike
            // auto-play, neither wraps at the ends.
            if (dx < -slop && current + 1 < adapter.getCount())
                setSelection(current + 1);
            else if (dx > slop && current > 0)
                setSelection(current - 1);
            swiping = false;
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Always returns true, so the flow keeps getting the gesture until the finger lifts.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop that detaching stopped.
        if (autoPlay)
            startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(autoStep);
    }
}
