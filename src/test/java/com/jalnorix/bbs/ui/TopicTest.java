/*
 * Opens the topic screen in Robolectric, either from a board row's started intent or from a topic
 * id extra, against the forum data of the BrowseData rule. The screen fills articleInfo with the
 * topic and replays with its first 20 replies, and appends the next page on a pull-up. It lays a
 * LoadingOverlay over its window and finishes by itself for an id that has no topic.
 */
package com.jalnorix.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.CommentApi;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.widget.LoadingOverlay;
import com.jalnorix.standin.Await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A topic opened from its board: its body, then its replies page by page, their comments; a topic gone. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    @Rule
    public BrowseData forum = new BrowseData();

    @Test
    public void topicShowsItsBodyAndPagesThroughItsReplies() {
        ForumListActivity board = ForumListTest.openBoard();
        ListView rows = ForumListTest.list(board);
        // Row positions count the list's headers, so the first topic row sits at the header count.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent open = shadowOf(board).getNextStartedActivity();
        // The started intent is replayed into a new activity, so the topic id arrives the way the
        // board sends it.
        ForumInfoActivity2 topic = Robolectric.buildActivity(ForumInfoActivity2.class, open).setup().get();
        PullToRefreshListView replies = topic.findViewById(R.id.listView);
        // The adapter, the full first page and the topic all arrive after setup, so the checks
        // wait for all three.
        Await.until(() -> topic.commentAdapter != null && topic.replays.size() == 20 && topic.articleInfo != null);
        assertEquals("topic 1", ((TextView) topic.findViewById(R.id.tv_titlename)).getText().toString());
        WebView body = topic.findViewById(R.id.webview);
        // The body is loaded into the web view as data, so the test reads the last data string
        // rather than a URL.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("body 1"));
        assertEquals("reply 1", topic.replays.get(0).Body);
        View first = topic.commentAdapter.getView(0, null, replies.getRefreshableView());
        // The reply at index 0 is labelled floor 2#, one above its position counted from 1.
        assertEquals("2#", ((TextView) first.findViewById(R.id.tv_floor)).getText().toString());

        ForumListTest.scrollToEnd(replies.getRefreshableView());
        ForumListTest.pullUp(replies);
        // The next page appends replies 21 to 25 behind the first 20, and the adapter then counts
        // all 25.
        Await.until(() -> topic.replays.size() == 25);
        assertEquals("reply 21", topic.replays.get(20).Body);
        assertEquals(25, topic.commentAdapter.getCount());
    }

    @Test
    public void theLoadingSpinnerIsLaidOverTheTopicWithItsOwnSize() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ForumInfoActivity2.class).putExtra("id", "t1");
        ForumInfoActivity2 topic = Robolectric.buildActivity(ForumInfoActivity2.class, open).setup().get();
        Await.until(() -> topic.replays.size() == 20);
        ViewGroup decor = (ViewGroup) topic.getWindow().getDecorView();
        // The overlay is expected as the decor's last child, laid over the content and hidden
        // until showLoading.
        View spinner = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(spinner instanceof LoadingOverlay && spinner.getVisibility() == View.GONE);
        topic.showLoading();
        // Measuring and laying out at an exact 480 by 800 gives the shown overlay real bounds; the
        // check only needs both sizes above zero.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        assertTrue(spinner.isShown() && spinner.getWidth() > 0 && spinner.getHeight() > 0);
    }

    @Test
    public void aTopicThatIsGoneIsRetriedThenClosedWithANotice() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ForumInfoActivity2.class).putExtra("id", "gone");
        ForumInfoActivity2 topic = Robolectric.buildActivity(ForumInfoActivity2.class, open).setup().get();
        // The test triggers no close itself; it waits for the screen to finish on its own and then
        // reads the notice.
        Await.until(topic::isFinishing);
        assertEquals("该帖子已经被管理员删除！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplysCommentsShowUnderIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ForumInfoActivity2.class).putExtra("id", "t1");
        ForumInfoActivity2 first = Robolectric.buildActivity(ForumInfoActivity2.class, open).setup().get();
        Await.until(() -> first.replays.size() == 20);
        // Signing in and posting go through the app's request classes; the first activity serves
        // only as their context.
        UserInfoResponse user = (UserInfoResponse) Await.result(cb -> new UserRequest(first).login("star", "star123", true, cb));
        AppConfig.sessionToken = user.AccessKey;
        Await.result(cb -> new CommentApi(first).postComment(first.replays.get(0).Id, "同意", "0", cb));

        // A second screen on the same intent loads the replies again, now with the comment posted
        // on the first reply.
        ForumInfoActivity2 topic = Robolectric.buildActivity(ForumInfoActivity2.class, open).setup().get();
        Await.until(() -> topic.replays.size() == 20);
        View row = topic.commentAdapter.getView(0, null, new ListView(topic));
        ListView comments = row.findViewById(R.id.listview_comments);
        // The comment list has headers of its own, so its first comment sits at its header count.
        TextView body = comments.getAdapter().getView(comments.getHeaderViewsCount(), null, comments).findViewById(R.id.tv_content);
        assertEquals("同意", body.getText().toString());
    }
}
