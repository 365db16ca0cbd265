/*
 * Drives the home screen end to end against a StandInServer that serves a fresh copy of
 * ContentData, with storage rooted in a new temporary directory for each test. startApp follows
 * MainActivity's hand-off to HomeActivity, and launch then waits for the first list load. waitFor
 * pumps the main looper while background work finishes, and the other test classes reuse it. The
 * tests cover the offline start, the list, banner, marquee, cover and ad, pull-to-refresh and
 * paging, and the side menu with its buttons.
 */
package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.standin.ContentData;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;
import com.liux.app.util.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Passed to ContentData.addArticle as the key under which the refresh test adds its new
     * article.
     */
    static final String GAME = "\u5200\u5854\u4f20\u5947";
    StandInServer server;
    File data;

    @Before
    public void start() throws Exception {
        FreshApp.reset();
        // Kept in a field so a test can add content to the copy the server is reading while the
        // app runs.
        data = ContentData.copy();
        server = StandInServer.startAll(data);
        StoragePaths.rootPath = Files.createTempDirectory("sdcard").toString();
    }

    @After
    public void stop() {
        // Runs before the server stops, so the app is settled while its endpoints still answer.
        FreshApp.settle();
        server.stop();
    }

    /**
     * Polls done for up to 30 seconds of wall time, then asserts it, so a timeout fails here
     * rather than at a later assertion.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round advances the paused main looper by 50 ms of simulated time to run posted
            // callbacks and delays. The real 10 ms sleep lets the loading threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the app the way the launcher does and follows it to the home screen. */
    static HomeActivity startApp() {
        // Setup must make MainActivity start HomeActivity and finish itself. The started intent is
        // reused, so HomeActivity receives exactly what MainActivity sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    static HomeActivity launch() throws InterruptedException {
        final HomeActivity home = startApp();
        // Ready means the fragment and its adapter exist and the first page has at least one row.
        waitFor(() -> home.homeFragment != null && home.homeFragment.listAdapter != null
                && home.homeFragment.listAdapter.getCount() > 0);
        return home;
    }

    @Test
    public void offlineStartSaysSoAndShowsAnEmptyList() throws Exception {
        // The server is stopped and the active network is removed, so both the connectivity check
        // and any request fail.
        server.stop();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final HomeActivity home = startApp();
        // A hidden loading view marks the end of the failed attempt; after it come the
        // network-error toast and an empty list.
        waitFor(() -> home.homeFragment != null && home.homeFragment.loadingView != null
                && home.homeFragment.loadingView.getVisibility() == View.GONE);
        assertEquals(home.getString(R.string.tip_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, home.homeFragment.listAdapter.getCount());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsListBannerMarqueeAndCoverAd() throws Exception {
        final HomeActivity home = launch();
        final HomeFragment fragment = home.homeFragment;
        // The start copies app.css into gamesite_helpers/assets under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "gamesite_helpers/assets/app.css").isFile());
        assertEquals(10, fragment.listAdapter.getCount());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        View row = fragment.listAdapter.getView(1, null, fragment.listView);
        assertEquals("\u5c0f\u9ed1\u8fdb\u9636\u653b\u7565\u7b2c2\u671f", text(row, R.id.title));
        assertEquals("2014-05-19", text(row, R.id.time));
        // Row 2 must show an earlier time than row 1, so rows run from newest to oldest.
        assertEquals("2014-05-18", text(fragment.listAdapter.getView(2, null, fragment.listView), R.id.time));

        waitFor(() -> fragment.bannerTitle.getText().length() > 0);
        assertEquals("\u65b0\u82f1\u96c4\uff1a\u6697\u5f71\u8428\u6ee1", fragment.bannerTitle.getText().toString());
        // Clicking the shown banner must open ArticleActivity2 with the article's address in the
        // "url" extra.
        fragment.banner.getSelectedView().performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(com.liux.app.ArticleActivity2.class.getName(), article.getComponent().getClassName());
        assertEquals("http://www.gamesite.example/article/401.html", article.getStringExtra("url"));
        waitFor(() -> text(fragment.rootView, R.id.marquee_text).startsWith("\u8fdc\u5f81\u65b0\u7248\u672c\u4eca\u65e5\u4e0a\u7ebf"));

        // the cover slides away after its hold; the ad, once its picture shows, opens its link
        waitFor(() -> home.contentLayout.getVisibility() == View.GONE);
        // The ad marks itself as loaded by tagging menuButton with "loaded" under menuButton's own
        // id. Only after that does a click open the ad link as intent data.
        waitFor(() -> "loaded".equals(home.menuButton.getTag(home.menuButton.getId())));
        home.menuButton.performClick();
        assertEquals("http://www.gamesite.example/special/ad", shadowOf(home).getNextStartedActivity().getDataString());
        // Back while the cover is away brings contentLayout back into view.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> home.contentLayout.getVisibility() == View.VISIBLE);
        // its button slides it away again; a fast swipe right from the left edge brings it back
        home.actionButton.performClick();
        // The action button hides the content and also sets sidebarVisible.
        waitFor(() -> home.contentLayout.getVisibility() == View.GONE && home.sidebarVisible);
        long t = SystemClock.uptimeMillis();
        // The touch starts 50 px below topLayout so it lands outside the top bar.
        float y = fragment.topLayout.getBottom() + 50;
        // The finger goes from x 10 to 300 in 40 ms, a fast rightward swipe starting at the left
        // edge.
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, y, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, y, 0));
        waitFor(() -> home.contentLayout.getVisibility() == View.VISIBLE);

        // the screen's window goes when it closes, and the marquee stops posting itself
        MarqueeTextViewLayout marquee = (MarqueeTextViewLayout) fragment.rootView.findViewById(R.id.marquee_text).getParent();
        // While attached, the marquee keeps its scrollTask queued on its own handler.
        assertTrue(marquee.handler.hasCallbacks(marquee.scrollTask));
        home.getWindowManager().removeViewImmediate(home.getWindow().getDecorView());
        // Removing the decor view detaches the window, and after that neither scrollTask nor
        // message 0 may stay queued.
        assertFalse(marquee.handler.hasCallbacks(marquee.scrollTask) || marquee.handler.hasMessages(0));
    }

    @Test
    public void pullRefreshesAndFooterLoadsMore() throws Exception {
        HomeActivity home = launch();
        final HomeFragment fragment = home.homeFragment;
        // The new article is written into the data the server reads, so the next fetch returns it
        // first.
        ContentData.addArticle(data, GAME, 900, "fresh");
        long t = SystemClock.uptimeMillis();
        // The drag runs from y 5 to 400 in 40 px steps, far enough down to trigger the
        // pull-to-refresh.
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 5, 0));
        for (int y = 45; y < 400; y += 40)
            fragment.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        waitFor(() -> "fresh".equals(fragment.channelData.getItem(0).title));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast reports how many new items arrived, here the single added article.
        assertEquals(home.getString(R.string.num_has_updated, 1), ShadowToast.getTextOfLatestToast());

        // The footer is the wrapped TextView in the adapter's last row; the list's own adapter is
        // used because it includes the footer.
        View footer = ((android.view.ViewGroup) fragment.listView.getAdapter().getView(fragment.listView.getAdapter().getCount() - 1, null, fragment.listView)).getChildAt(0);
        footer.performClick();
        // The first click loads one more page, bringing the count to 13 once the footer text no
        // longer equals the given string.
        waitFor(() -> fragment.listAdapter.getCount() == 13 && !"\u6b63\u5728\u52a0\u8f7d\u2026".equals(((TextView) footer).getText().toString()));
        footer.performClick();
        // A second click finds nothing further, and the footer switches to the given end text.
        waitFor(() -> "\u6ca1\u6709\u66f4\u591a\u4e86".equals(((TextView) footer).getText().toString()));
    }

    @Test
    public void sideMenuOpensAndClosesAndEachButtonOpensItsScreen() throws Exception {
        HomeActivity home = launch();
        View root = home.homeFragment.rootView;
        root.findViewById(R.id.home_image_button).performClick();
        assertTrue(home.slidingMenu.isMenuShowing());
        // HomeActivity.menuOpen is checked against each menu state: false while the menu shows,
        // true after it closes.
        assertFalse(HomeActivity.menuOpen);
        long t = SystemClock.uptimeMillis();
        View center = home.slidingMenu.getSlidingView();
        // A quick tap at x 10 on the sliding view closes the open menu.
        center.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        center.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 300, 0));
        assertFalse(home.slidingMenu.isMenuShowing());
        assertTrue(HomeActivity.menuOpen);
        java.util.ArrayList<View> entries = new java.util.ArrayList<View>();
        // The menu entry is found by its label text, and the first match is clicked.
        home.menuFragment.getView().findViewsWithText(entries, "\u89c6\u9891", View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PageVideoListActivity.class.getName(), intent.getComponent().getClassName());
        // The video list must open on channel 21; the next button opens the article list on
        // channel 2.
        assertEquals(21, intent.getIntExtra("channel_id", 0));

        root.findViewById(R.id.home_btn1).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PageArticleListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("channel_id", 0));
        root.findViewById(R.id.home_btn2).performClick();
        // The second button passes a channel_url whose query carries the given id value.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("channel_url").contains("id=\u82f1\u96c4\u8bc4\u6d4b"));
        root.findViewById(R.id.home_btn3).performClick();
        assertEquals(PageHandBookActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.home_btn4).performClick();
        // The fourth button opens no screen; it shows a MenuDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MenuDialog);
        root.findViewById(R.id.home_btn5).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        // The fifth button starts the forum list, with id "1452" passed as a string extra.
        assertEquals("com.jalnorix.bbs.ui.ForumListActivity", intent.getComponent().getClassName());
        assertEquals("1452", intent.getStringExtra("id"));
    }
}
