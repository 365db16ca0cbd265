package com.jalnorix.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.db.entity.ReplyComment;
import com.jalnorix.bbs.http.api.ArticleInfoApi;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.http.response.CommentListResponse;
import com.jalnorix.bbs.http.service.PostCommentLoader;
import com.jalnorix.bbs.ui.chat.InputActivity;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.util.CacheUtils;
import com.jalnorix.standin.Await;
import com.jalnorix.standin.ForumData;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.ForumSite;
import com.jalnorix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;

/** Replying, quoting, voting and reporting on a topic, logged in, against the stand-in forum. */
@RunWith(RobolectricTestRunner.class)
public class PostingTest {
    StandInServer server;
    /**
     * Kept so tests can read records the site keeps, such as the reported floor ids.
     */
    ForumSite site;
    File data;

    @Before
    public void start() throws Exception {
        FreshApp.reset();
        data = ForumData.copy();
        server = new StandInServer(data);
        site = new ForumSite(data);
        server.mount(site, "api.bbs.gamebbs.example", "api.mc.gamebbs.example");
        server.useAsProxy();
        FreshApp.signIn("阿星", "star123");
    }

    @After
    public void stop() {
        FreshApp.settle();
        server.stop();
        AppConfig.loggedIn = false;
        // AppConfig and CacheUtils are static, so login and picker state are cleared for the next
        // test.
        AppConfig.currentUser = null;
        CacheUtils.clear();
    }

    static ForumInfoActivity2 open(String id) {
        final ForumInfoActivity2 topic = Robolectric.buildActivity(ForumInfoActivity2.class, new Intent().putExtra("id", id)).setup().get();
        // Topic 100 starts with two floors in the copied data, which the tests use as indexes 0
        // and 1.
        Await.until(() -> topic.articleInfo != null && topic.replays.size() == 2);
        return topic;
    }

    static List<Replay> serverReplies(String id) {
        CommentListResponse list = (CommentListResponse) Await.api(cb -> new PostCommentLoader(RuntimeEnvironment.getApplication()).loadComments(id, cb));
        return list.List;
    }

    /** Sends what the input screen returns to the topic, as the topic screen receives it. */
    static void reply(ForumInfoActivity2 topic, Intent input, Intent result) {
        shadowOf(topic).receiveResult(input, Activity.RESULT_OK, result);
        // Waiting for size 3 works because the topic starts with two floors and exactly one reply
        // is added.
        Await.until(() -> topic.replays.size() == 3);
    }

    @Test
    public void replyTypedInTheInputScreenAppearsUnderTheTopicAndOnTheServer() {
        ForumInfoActivity2 topic = open("100");
        topic.findViewById(R.id.et_input).performClick();
        Intent input = shadowOf(topic).getNextStartedActivity();
        // Tapping the input field opens InputActivity with type 0.
        assertEquals(0, input.getIntExtra("type", -1));
        InputActivity screen = Robolectric.buildActivity(InputActivity.class, input).setup().get();
        ((EditText) screen.findViewById(R.id.et_input_content)).setText("说得好");
        screen.findViewById(R.id.btn_input_send).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // A successful send sets RESULT_OK, and its result intent is what the topic screen
        // receives.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        reply(topic, input, shadow.getResultIntent());
        assertEquals("说得好", topic.replays.get(2).Body);
        // The reply count reads 3 once the new floor joins the two already there.
        assertEquals("3", topic.replyCountView.getText().toString());
        assertEquals("说得好", serverReplies("100").get(2).Body);
    }

    @Test
    public void emptyReplyIsRefusedWithTheCodesMessage() {
        InputActivity screen = Robolectric.buildActivity(InputActivity.class, new Intent().putExtra("type", 0)).setup().get();
        screen.findViewById(R.id.btn_input_send).performClick();
        // An empty body shows this toast and leaves the screen open.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void photoReplyUploadsThePhotoAndCarriesItsId() throws Exception {
        ForumInfoActivity2 topic = open("100");
        topic.findViewById(R.id.img_photo).performClick();
        Intent input = shadowOf(topic).getNextStartedActivity();
        InputActivity screen = Robolectric.buildActivity(InputActivity.class, input).setup().get();
        // a photo reply opens the picker at once; it hands back what was picked
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(data, "photo.png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The picked photo travels back through the photos_return cache entry, not the result
        // intent, which is null here.
        CacheUtils.put("photos_return", new LinkedList<Photo>(Arrays.asList(new Photo(photo.getPath(), 1))));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
        ((EditText) screen.findViewById(R.id.et_input_content)).setText("看图");
        screen.findViewById(R.id.btn_input_send).performClick();

        reply(topic, input, shadowOf(screen).getResultIntent());
        String body = serverReplies("100").get(2).Body;
        // The stored body is the text followed by an img tag that points at the uploaded
        // attachment's numeric id. The topic must show that same body.
        assertTrue(body, body.matches("看图<img src=\"http://api.bbs.gamebbs.example/Attachment/\\d+\"/>"));
        assertEquals(body, topic.replays.get(2).Body);
    }

    @Test
    public void quotedFloorGetsItsReply() {
        ForumInfoActivity2 topic = open("100");
        Replay floor = topic.replays.get(0);
        // Opens the floor's popup directly, anchored on the input field, then taps its reply item.
        topic.showCommentPopup(topic.findViewById(R.id.et_input), floor);
        topic.popupWindow.getContentView().findViewById(R.id.layout_replay).performClick();
        Intent quote = shadowOf(topic).getNextStartedActivity();
        ReplayActivity screen = Robolectric.buildActivity(ReplayActivity.class, quote).setup().get();
        screen.contentEdit.setText("同意楼上");
        // the emoji goes in at the cursor
        screen.contentEdit.setSelection(4);
        screen.findViewById(R.id.img_expression).performClick();
        // Runs pending main-thread work so the expression grid opened by the tap is ready before
        // its first item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((GridView) screen.findViewById(R.id.gridview)).performItemClick(0);
        // The expected emoji text is the first expression name in square brackets.
        String emoji = "[" + screen.getResources().getStringArray(R.array.expression_names)[0] + "]";
        assertEquals("同意楼上" + emoji, screen.contentEdit.getText().toString());
        screen.findViewById(R.id.btn_post).performClick();
        Await.until(screen::isFinishing);

        List<ReplyComment> comments = serverReplies("100").get(0).Comments;
        // The quote is stored as the last comment under floor 0.
        assertEquals("同意楼上" + emoji, comments.get(comments.size() - 1).Body);
        // back on the topic the floors are loaded again, not added twice
        shadowOf(topic).receiveResult(quote, Activity.RESULT_OK, null);
        Await.until(() -> topic.replays.size() == 2 && topic.replays.get(0).Comments != null && !topic.replays.get(0).Comments.isEmpty());
    }

    @Test
    public void agreeAndDownChangeTheCountsTheServerReturns() {
        ForumInfoActivity2 topic = open("100");
        String post = topic.articleInfo.MainPost.Id;
        topic.agreeImage.performClick();
        Await.until(() -> "1".contentEquals(topic.agreeCountView.getText()));
        topic.gagImage.performClick();
        // Voting down also moves the agree count back to 0, so only one vote stands at a time.
        Await.until(() -> "1".contentEquals(topic.gagCountView.getText()) && "0".contentEquals(topic.agreeCountView.getText()));
        // a second tap takes the vote back
        topic.gagImage.performClick();
        Await.until(() -> "0".contentEquals(topic.gagCountView.getText()));

        ArticleInfoResponse info = (ArticleInfoResponse) Await.result(cb -> new ArticleInfoApi(topic).loadArticleInfo("100", cb));
        assertEquals(post, info.MainPost.Id);
        // After agree, down and taking down back, the server holds 0 for both counts on the same
        // main post.
        assertEquals(0, info.MainPost.VoteGoodCount);
        assertEquals(0, info.MainPost.VoteBadCount);
    }

    @Test
    public void shareOfTheTopicHandsItsShareInfo() {
        ForumInfoActivity2 topic = open("100");
        topic.findViewById(R.id.home_share).performClick();
        Intent share = shadowOf(topic).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject and text come from topic 100's data and reach the share intent through the
        // chooser's EXTRA_INTENT.
        assertEquals("新版本前瞻", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("新英雄今晚上线"));
    }

    @Test
    public void reportOfAFloorReachesTheServer() {
        ForumInfoActivity2 topic = open("100");
        Replay floor = topic.replays.get(1);
        topic.showCommentPopup(topic.findViewById(R.id.et_input), floor);
        topic.popupWindow.getContentView().findViewById(R.id.layout_report).performClick();
        // The popup's report item posts to the server, and success shows this toast.
        Await.until(() -> "举报成功！！".equals(ShadowToast.getTextOfLatestToast()));
        // The site records reported floor ids, and exactly the one reported floor must be there.
        assertEquals(Arrays.asList(floor.Id), site.reports);
    }
}
