/*
 * A ListView with a text header and a text footer that drive refresh and load-more through a
 * RefreshListener. A touch drag at the top moves the header from IDLE to PULLING and RELEASE, and
 * lifting the finger in RELEASE starts REFRESHING, which lasts until onRefreshComplete. More data
 * is requested by tapping the footer or by scrolling it into view, with the loadingMore and
 * noMoreData flags guarding the request.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.liux.app.widget.RefreshListener;

/**
 * A list that refreshes when it is pulled down from its top, and loads more when it is scrolled
 * to its end or its footer is tapped. Each ends when the owner calls onRefreshComplete or
 * onLoadMoreComplete; setNoMoreData stops loading more until the next refresh. Inside a scroll
 * view or a list row it takes the height of all its rows.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {
    private static final int IDLE = 0, PULLING = 1, RELEASE = 2, REFRESHING = 3;

    private RefreshListener listener;
    private final FrameLayout header;
    private final TextView headerText, footerText;
    private final int threshold;
    private int state = IDLE;
    /**
     * Holds the Y where the pull began, or -1 when the gesture did not start with the top in view.
     */
    private float downY = -1;
    private boolean refreshEnabled = true, loadMoreEnabled = true, loadingMore, noMoreData;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp of pull, converted to pixels, separates PULLING from RELEASE; at density 2 that is
        // 120 px.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new FrameLayout(context);
        headerText = label(context);
        headerText.setVisibility(GONE);
        header.addView(headerText);
        // Header and footer are added as items that cannot be selected, so they count in positions
        // and in totalItemCount.
        addHeaderView(header, null, false);
        footerText = label(context);
        footerText.setText("加载更多");
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        FrameLayout footer = new FrameLayout(context);
        footer.addView(footerText);
        addFooterView(footer, null, false);
        // While no listener is set, the footer stays hidden; setonRefreshListener runs this again
        // once one is set.
        showFooter();
        setOnScrollListener(this);
    }

    private static TextView label(Context context) {
        TextView text = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    public void setonRefreshListener(RefreshListener listener) {
        this.listener = listener;
        showFooter();
    }

    /** The footer shows only where there is more to ask for. */
    private void showFooter() {
        footerText.setVisibility(loadMoreEnabled && listener != null ? VISIBLE : GONE);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        showFooter();
    }

    /** Shows the refreshing header and asks the listener to refresh. */
    public void startRefresh() {
        setState(REFRESHING);
        // After a refresh there may be more data again, so the end flag and the footer label are
        // reset.
        noMoreData = false;
        footerText.setText("加载更多");
        if (listener != null)
            listener.onRefresh();
    }

    public void onRefreshComplete() {
        setState(IDLE);
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        if (!noMoreData)
            footerText.setText("加载更多");
    }

    /** Nothing more to load: the footer says so and the list stops asking. */
    public void setNoMoreData() {
        noMoreData = true;
        loadingMore = false;
        footerText.setText("没有更多了");
    }

    private void loadMore() {
        // If any of these guards holds, the request is dropped, so repeated scroll callbacks at
        // the end ask the listener only once until onLoadMoreComplete or setNoMoreData.
        if (!loadMoreEnabled || loadingMore || noMoreData || state == REFRESHING || listener == null)
            return;
        loadingMore = true;
        footerText.setText("正在加载…");
        listener.onLoadMore();
    }

    private void setState(int newState) {
        state = newState;
        headerText.setVisibility(newState == IDLE ? GONE : VISIBLE);
        headerText.setText(newState == PULLING ? "下拉刷新" : newState == RELEASE ? "松开刷新" : "正在刷新…");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshEnabled && state != REFRESHING) {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can start only if the first position, the header, is visible when the
                // finger goes down.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that reaches the top while moving starts its pull from that point.
                if (downY < 0 && getFirstVisiblePosition() == 0)
                    downY = ev.getY();
                // With a 120 px threshold, a drag 130 px down gives RELEASE and a drag of 50 px
                // gives PULLING; moving upward leaves the state as it is.
                if (downY >= 0 && ev.getY() > downY)
                    setState(ev.getY() - downY > threshold ? RELEASE : PULLING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // Only a release past the threshold starts a refresh; any other release hides the
                // header.
                if (state == RELEASE)
                    startRefresh();
                else
                    setState(IDLE);
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when there is at least one data row, the footer is on screen, and the header
        // has scrolled off. A list whose rows all fit while the header still shows therefore loads
        // more only through a footer tap.
        if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount && getChildCount() > 0
                && getLastVisiblePosition() == totalItemCount - 1 && firstVisibleItem > 0)
            loadMore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside a scroll view the height comes in UNSPECIFIED. A large AT_MOST limit makes
        // ListView measure every row and take their total height, and the shift keeps the size
        // inside the bits a measure spec allows.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
