/*
 * Drives MyListView with real touch events and footer clicks to test its refresh and load-more
 * listeners. Each listener fires once per gesture or click and not again until the matching
 * complete call. The enable flags and setNoMoreData block them.
 */
package com.jalnorix.lib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.liux.app.widget.RefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListViewTest {
    MyListView list;
    int refreshes, loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is built in code with no attributes, then measured and laid out at 480 by 800
        // so touches hit it and its rows exist.
        list = new MyListView(activity, null);
        String[] rows = new String[30];
        java.util.Arrays.fill(rows, "row");
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        list.setonRefreshListener(new RefreshListener() {
            public void onRefresh() {
                refreshes++;
            }

            public void onLoadMore() {
                loads++;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Down at y 10, moves every 40 px up to distance, then up at distance: pull(40) moves 30 px
     * and pull(400) moves 390 px.
     */
    void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= distance; y += 40)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, distance, 0));
    }

    /**
     * The last adapter row is the footer, and the click goes to its first child.
     */
    View footer() {
        return ((android.view.ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    @Test
    public void pullingFarEnoughRefreshesOnceUntilComplete() {
        // A 30 px pull is too short to start a refresh.
        pull(40);
        assertEquals(0, refreshes);
        pull(400);
        assertEquals(1, refreshes);
        // A pull while a refresh is still running is ignored.
        pull(400);
        assertEquals(1, refreshes);
        list.onRefreshComplete();
        pull(400);
        assertEquals(2, refreshes);

        list.onRefreshComplete();
        list.setRefreshEnabled(false);
        pull(400);
        assertEquals(2, refreshes);
    }

    @Test
    public void footerLoadsMoreOnceUntilCompleteAndStopsWhenNoMore() {
        footer().performClick();
        // A second click while a load is running is ignored.
        footer().performClick();
        assertEquals(1, loads);
        list.onLoadMoreComplete();
        footer().performClick();
        assertEquals(2, loads);

        list.setNoMoreData();
        footer().performClick();
        assertEquals(2, loads);
        // After setNoMoreData, a full refresh cycle lets the footer load again.
        list.startRefresh();
        list.onRefreshComplete();
        footer().performClick();
        assertEquals(3, loads);

        list.onLoadMoreComplete();
        list.setLoadMoreEnabled(false);
        footer().performClick();
        assertEquals(3, loads);
    }
}
