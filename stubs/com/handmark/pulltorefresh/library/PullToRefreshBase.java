/* Stand-in for the Android-PullToRefresh library's PullToRefreshBase (no registry serves it as a jar): a layout around a list or grid that calls its refresh listeners when the user pulls down at the top or pulls up at the end. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * Unlike the library, this Mode has no MANUAL_REFRESH_ONLY value.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean fromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean fromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The texts the loading label shows while pulling, after the pull passed the threshold and while refreshing. */
    public class LoadingLayout {
        CharSequence pullLabel = "下拉刷新...", releaseLabel = "松开刷新...", refreshingLabel = "正在加载...";

        /**
         * Only pull and release labels can be set here; the library's loading layout proxy also
         * takes a refreshing label and a loading drawable.
         */
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }
    }

    private final T refreshableView;
    private final LoadingLayout loadingLayout = new LoadingLayout();
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> refreshListener;
    private OnRefreshListener2<T> refreshListener2;
    private boolean refreshing;
    private float downY;
    private Boolean pullingFromStart;
    private final int threshold;
    /** Shown at the start and at the end of the list while pulling or refreshing. */
    protected final TextView headerLabel, footerLabel;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The trigger distance here is a fixed 48 dp, whereas the library measures the pull
        // against the size of its header.
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        headerLabel = newLabel(context);
        footerLabel = newLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        // A list holds the labels as its own header and footer rows; other views get them around.
        boolean inList = refreshableView instanceof android.widget.ListView;
        if (!inList)
            addView(headerLabel);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (!inList)
            addView(footerLabel);
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(android.view.Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final LoadingLayout getLoadingLayoutProxy() {
        return loadingLayout;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
        refreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener2 = listener;
        refreshListener = null;
    }

    /**
     * Hides the labels at once, where the library scrolls its header back with an animation.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        headerLabel.setVisibility(GONE);
        footerLabel.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullingFromStart = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > 0 && mode.fromStart() && !refreshableView.canScrollVertically(-1))
                    pullingFromStart = Boolean.TRUE;
                else if (dy < 0 && mode.fromEnd() && !refreshableView.canScrollVertically(1))
                    pullingFromStart = Boolean.FALSE;
                return pullingFromStart != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that began outside the wrapped view comes here without passing the intercept.
        if (pullingFromStart == null && event.getActionMasked() == MotionEvent.ACTION_MOVE)
            onInterceptTouchEvent(event);
        if (pullingFromStart == null)
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && mode != Mode.DISABLED;
        boolean fromStart = pullingFromStart;
        TextView label = fromStart ? headerLabel : footerLabel;
        float distance = Math.abs(event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                label.setVisibility(VISIBLE);
                label.setText(distance >= threshold ? loadingLayout.releaseLabel : loadingLayout.pullLabel);
                return true;
            case MotionEvent.ACTION_UP:
                pullingFromStart = null;
                if (distance >= threshold) {
                    setRefreshing(fromStart);
                } else {
                    label.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pullingFromStart = null;
                label.setVisibility(GONE);
                return true;
        }
        return true;
    }

    /**
     * Private in this stub; the library offers a public setRefreshing() to start a refresh from
     * code.
     */
    private void setRefreshing(boolean fromStart) {
        refreshing = true;
        TextView label = fromStart ? headerLabel : footerLabel;
        label.setVisibility(VISIBLE);
        label.setText(loadingLayout.refreshingLabel);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else if (refreshListener2 != null) {
            if (fromStart)
                refreshListener2.onPullDownToRefresh(this);
            else
                refreshListener2.onPullUpToRefresh(this);
        }
    }
}
