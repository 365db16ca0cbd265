/*
 * Builds a three-banner ViewFlow by hand with a title TextView and a dot indicator. It checks that
 * auto-play and swipes change the selection, and that BannerAdapter's title and the indicator's
 * current dot follow it.
 */
package com.jalnorix.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liux.app.json.BannerInfo;
import com.liux.app.widget.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewFlowTest {

    @Test
    public void bannerFlowPlaysSwipesAndKeepsTitleAndDotsInStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BannerInfo> banners = new ArrayList<BannerInfo>();
        for (String title : new String[] {"a", "b", "c"}) {
            BannerInfo banner = new BannerInfo();
            banner.title = title;
            banners.add(banner);
        }
        TextView title = new TextView(activity);
        // The views are made with null attributes and sized by their LinearLayout, so the flow has
        // a width to swipe across.
        ViewFlow flow = new ViewFlow(activity, null);
        ViewFlowCircleIndicator dots = new ViewFlowCircleIndicator(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.addView(flow, 480, 200);
        root.addView(dots, 100, 20);
        activity.setContentView(root);

        // The adapter writes the selected banner's title into the given TextView.
        flow.setAdapter(new BannerAdapter(activity, banners, title));
        // A side buffer and start selection of 3 put position 3 on banner a with dot 0, so
        // position 4 is b with dot 1.
        flow.setSideBuffer(banners.size());
        flow.setFlowIndicator(dots);
        flow.setSelection(banners.size());
        // Auto-play advances one step every 6000 ms.
        flow.setTimeSpan(6000);
        flow.startAutoPlay();
        assertEquals("a", title.getText().toString());
        assertEquals(3, dots.getCount());
        assertEquals(0, dots.getCurrent());

        // 6100 ms passes the 6000 ms span once, so play moves exactly one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(4, flow.getSelectedItemPosition());
        assertEquals("b", title.getText().toString());
        assertEquals(1, dots.getCurrent());

        long t = SystemClock.uptimeMillis();
        // Dragging 200 px to the left moves on to the next banner, c.
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 50, 0));
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals("c", title.getText().toString());
        // Dragging 200 px to the right goes back to b, and the dot follows back to 1.
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, 100, 50, 0));
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_MOVE, 200, 50, 0));
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 300, 50, 0));
        assertEquals("b", title.getText().toString());
        assertEquals(1, dots.getCurrent());
    }
}
