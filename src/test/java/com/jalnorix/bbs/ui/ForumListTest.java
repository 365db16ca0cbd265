package com.jalnorix.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.standin.Await;
import com.jalnorix.standin.FreshApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A board: its topics page by page, type tabs, headline strip, sub-forums and clock-in. */
@RunWith(RobolectricTestRunner.class)
public class ForumListTest {
    @Rule
    public BrowseData forum = new BrowseData();

    /** Opens forum 10 the way the app's home does. */
    static ForumListActivity openBoard() {
        // A throwaway host activity; its shadow records the intent that Navigator starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openChildForum(host, "10", "刀塔传奇", false);
        return open(shadowOf(host).getNextStartedActivity());
    }

    static ForumListActivity open(Intent intent) {
        ForumListActivity board = Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
        // Waits for both the first rows and the more-button, so every test starts from a fully
        // loaded board, including the test that clicks that button.
        Await.until(() -> rows(board) > 0 && board.findViewById(R.id.btn_more).getVisibility() == View.VISIBLE);
        return board;
    }

    static ListView list(Activity board) {
        return ((PullToRefreshListView) board.findViewById(R.id.listView)).getRefreshableView();
    }

    static int rows(Activity board) {
        ListView list = list(board);
        // Returns 0 before any adapter is set. Otherwise, for example, 21 items with one header
        // and one footer give 19 rows.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Drags the pull view up by 150 px, as a finger does at the list's end. */
    static void pullUp(View view) {
        // All four events share down time t. Event times step by 50 ms and y falls from 200 to 50,
        // an upward drag of 150 px at x 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 120, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    static void scrollToEnd(ListView list) {
        // Selects the last data row (count minus footers minus one). It then measures and lays out
        // the list at its current size, so the selection takes effect without a real frame.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void boardShowsItsTopicsAndHeadlineAndPagesThroughThem() {
        ForumListActivity board = openBoard();
        // The first page shows 19 rows, and the strip shows the headline topic t25, which opens by
        // its id when tapped.
        assertEquals(19, rows(board));
        assertEquals("topic 25", ((TextView) ((TextSwitcher) board.findViewById(R.id.textSwitcher)).getCurrentView()).getText().toString());
        board.findViewById(R.id.textSwitcher).performClick();
        assertEquals("t25", shadowOf(board).getNextStartedActivity().getStringExtra("id"));

        scrollToEnd(list(board));
        pullUp(board.findViewById(R.id.listView));
        // The next page is added to the rows already there, so the count grows from 19 to 24
        // rather than being replaced.
        Await.until(() -> rows(board) == 24);

        ListView list = list(board);
        // Clicking at the header count hits the first topic row, which is the pinned t1.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(ForumInfoActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("id"));
    }

    @Test
    public void aTypeTabReloadsTheListWithThatType() {
        ForumListActivity board = openBoard();
        LinearLayout tabs = (LinearLayout) ((HorizontalScrollView) board.findViewById(R.id.hScrollView)).getChildAt(0);
        // Tab 1 is the type 攻略, PostTypeId 2, which the odd topics carry.
        assertEquals("攻略", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // After the tab reloads the list, it shows 12 rows.
        Await.until(() -> rows(board) == 12);
    }

    @Test
    public void subForumsOpenAsChildAndTheHeaderTabsSwitchBetweenParentAndChild() {
        ForumListActivity board = openBoard();
        HorizontalScrollView strip = board.findViewById(R.id.hScrollView_SubForums);
        board.findViewById(R.id.btn_more).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        // Tab 0 of the sub-forum strip leads back to BbsActivity. Tab 1 opens sub-forum 11 as a
        // child, passed in the child_id extra.
        tabs.getChildAt(0).performClick();
        assertEquals(BbsActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        tabs.getChildAt(1).performClick();
        Intent child = shadowOf(board).getNextStartedActivity();
        assertEquals("11", child.getStringExtra("child_id"));

        ForumListActivity childBoard = Robolectric.buildActivity(ForumListActivity.class, child).setup().get();
        // the child's first page has come once its headline strip is gone (it has no headline)
        Await.until(() -> list(childBoard).getAdapter() != null && list(childBoard).getHeaderViewsCount() == 1);
        assertEquals(View.VISIBLE, childBoard.findViewById(R.id.rg_check).getVisibility());
        // Every topic in the data belongs to forum 10, so the child's list starts empty. Tapping
        // rb_one then fills it with 19 rows.
        assertEquals(0, rows(childBoard));
        childBoard.findViewById(R.id.rb_one).performClick();
        Await.until(() -> rows(childBoard) == 19);
    }

    @Test
    public void signedInUserResidesThenClocksInAndSeesHisStanding() {
        FreshApp.signIn("star", "star123");
        ForumListActivity board = openBoard();
        View clock = board.findViewById(R.id.btn_clock);
        // The clock button's state is read from the drawable resource its background came from. It
        // starts at in_selected, becomes clock_selected after the first tap, and the button hides
        // after the second tap.
        Await.until(() -> shadowOf(clock.getBackground()).getCreatedFromResId() == R.drawable.in_selected);
        clock.performClick();
        Await.until(() -> shadowOf(clock.getBackground()).getCreatedFromResId() == R.drawable.clock_selected);
        clock.performClick();
        Await.until(() -> clock.getVisibility() == View.GONE);
        assertTrue(((TextView) board.findViewById(R.id.tv_shengwang)).getText().toString().startsWith("声望："));
    }

    @Test
    public void childForumAskedForANewTaskOpensInOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With the new-task argument true, the intent carries FLAG_ACTIVITY_NEW_TASK. The default
        // of true given to getBooleanExtra makes a missing isFromHome extra fail the check.
        Navigator.openChildForum(host, "10", "刀塔传奇", true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(intent.getBooleanExtra("isFromHome", true));
    }
}
