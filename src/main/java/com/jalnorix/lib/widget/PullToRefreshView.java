/*
 * Watches vertical drags over its first child and turns them into a pull when the child cannot
 * scroll any further that way. The intercept pass picks the pull's direction on a move, and
 * onTouchEvent calls the header or footer listener on lift if the finger travelled at least the
 * threshold. The headerRefreshing and footerRefreshing flags are set when a listener is called and
 * cleared by the complete methods, and while set they block another pull of that kind.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds a list, grid or scroll view. Pulling it down at its top asks the header listener to
 * refresh (when pull refresh is enabled); pulling it up at its end asks the footer listener for
 * more. Until the matching ...RefreshComplete() the same pull does not ask again.
 */
public class PullToRefreshView extends LinearLayout {
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean pullRefreshEnabled = true;
    private boolean headerRefreshing, footerRefreshing;
    private float downY;
    /**
     * 1 for a pull down, -1 for a pull up, and 0 while no pull is under way.
     */
    private int pulling;
    private final int threshold;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 48 dp converted to pixels; at density 3 the pull must travel 144 px.
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
    }

    private View target() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                View target = target();
                // canScrollVertically(-1) is false when the child is already at its top, so a
                // downward drag pulls instead of scrolling; with no child, any drag counts.
                if (dy > 0 && pullRefreshEnabled && headerListener != null && !headerRefreshing
                        && (target == null || !target.canScrollVertically(-1)))
                    pulling = 1;
                else if (dy < 0 && footerListener != null && !footerRefreshing
                        && (target == null || !target.canScrollVertically(1)))
                    pulling = -1;
                // Returning true takes the rest of the gesture away from the child and sends it to
                // onTouchEvent.
                return pulling != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that began outside the child comes here without passing the intercept.
        if (pulling == 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE)
            onInterceptTouchEvent(event);
        // With no pull under way, only the down is claimed, so later moves still arrive here.
        if (pulling == 0)
            return event.getActionMasked() == MotionEvent.ACTION_DOWN;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Distance counts from the down point, so with a 144 px threshold a lift 60 px away
            // from it fires nothing.
            boolean far = Math.abs(event.getY() - downY) >= threshold;
            if (far && pulling > 0) {
                headerRefreshing = true;
                headerListener.onHeaderRefresh(this);
            } else if (far) {
                footerRefreshing = true;
                footerListener.onFooterRefresh(this);
            }
            // Cleared after every lift so the next gesture decides its direction afresh.
            pulling = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pulling = 0;
        }
        return true;
    }
}
