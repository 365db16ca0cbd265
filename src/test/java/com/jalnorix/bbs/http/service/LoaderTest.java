package com.jalnorix.bbs.http.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.jalnorix.bbs.http.EmptyApiCallback;
import com.jalnorix.bbs.http.api.ArticleInfoApi;
import com.jalnorix.bbs.http.response.BbsResponse;
import com.jalnorix.bbs.http.response.CommentListResponse;
import com.jalnorix.bbs.http.response.UploadImageResponse;
import com.jalnorix.lib.util.CacheUtils;
import com.jalnorix.standin.Await;
import com.jalnorix.standin.ForumData;
import com.jalnorix.standin.ForumSite;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;

import org.apache.http.conn.HttpHostConnectException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/** The loaders: the page asked for, a second send while the first runs, the cache, a refused connection, an answer that isn't JSON. */
@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    StandInServer server;
    Context context = RuntimeEnvironment.getApplication();
    /** Set, the forum's next request waits at the gate (and clears it). */
    final AtomicBoolean hold = new AtomicBoolean();
    /**
     * Starts with no permits, so acquire blocks until the test releases one.
     */
    final Semaphore gate = new Semaphore(0);

    @Before
    public void start() throws Exception {
        FreshApp.reset();
        server = StandInServer.startAll(ForumData.copy());
    }

    @After
    public void stop() {
        FreshApp.settle();
        server.stop();
    }

    @Test
    public void forumPlateIsKeptForTheNextLoader() {
        ForumPlateLoader loader = new ForumPlateLoader(context);
        // Before any load, the loader holds no plate.
        assertNull(loader.cachedResponse);
        BbsResponse plate = (BbsResponse) Await.api(cb -> loader.load(0, cb));
        assertEquals("热门游戏", plate.Zones.get(0).Name);
        assertEquals("刀塔攻略区", plate.Zones.get(0).Forums.get(1).Name);
        // A second, new loader already holds the first one's answer.
        assertEquals("新版本前瞻", new ForumPlateLoader(context).cachedResponse.TopicSliders.get(0).Title);
    }

    @Test
    public void forumPlateAsksForThePageItIsGiven() {
        List<String> pages = new ArrayList<>();
        // Replaces this host's site with a handler that records the page parameter and answers an
        // empty JSON object.
        server.mount(request -> {
            pages.add(request.param("page"));
            return StandInServer.Reply.json("{}");
        }, "api.bbs.gamebbs.example");
        Await.api(cb -> new ForumPlateLoader(context).load(2, cb));
        assertEquals(Arrays.asList("2"), pages);
    }

    /**
     * Sends first; once its request waits at the forum, sends second and lets both through. The
     * first callback is ended; what the second callback got is returned.
     */
    Object sendWhileFirstWaits(Consumer<EmptyApiCallback> first, Consumer<EmptyApiCallback> second) {
        // The next request to reach the server clears hold and parks on the gate.
        hold.set(true);
        boolean[] firstFinished = {false};
        first.accept(new EmptyApiCallback() {
            @Override
            public void onFinish() {
                firstFinished[0] = true;
            }
        });
        // hold turning false means the first request is now parked in the server.
        Await.until(() -> !hold.get());
        Object answer = Await.api(cb -> {
            second.accept(cb);
            // The gate opens only after the second send has started, so both requests are in
            // flight together.
            gate.release();
        });
        // By the time the second answer arrives, the first callback has finished too.
        assertTrue(firstFinished[0]);
        return answer;
    }

    @Test
    public void aSecondSendWhileTheFirstRunsGetsItsOwnAnswer() throws Exception {
        ForumSite site = new ForumSite(server.dataDir);
        server.mount(request -> {
            // compareAndSet lets exactly one request clear the flag and park; all the others pass
            // straight through.
            if (hold.compareAndSet(true, false))
                gate.acquireUninterruptibly();
            return site.handle(request);
        }, "api.bbs.gamebbs.example", "api.mc.gamebbs.example");
        PostCommentLoader comments = new PostCommentLoader(context);
        CommentListResponse next = (CommentListResponse) sendWhileFirstWaits(cb -> comments.loadComments("100", cb),
                cb -> comments.loadComments("100", 2, 20, cb));
        // Floor 2 is the first row of page 2, so this answer belongs to the second request, not to
        // the first request's page 1.
        assertEquals(2, next.List.get(0).Floor);

        // Uploading needs a logged-in user.
        FreshApp.signIn("小鹿", "deer456");
        File png = File.createTempFile("pic", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, 1, 2});
        AttachmentUploader images = new AttachmentUploader(context);
        UploadImageResponse up = (UploadImageResponse) sendWhileFirstWaits(cb -> images.upload("11", new String[]{png.getPath()}, cb),
                cb -> images.upload("11", new String[]{png.getPath(), png.getPath()}, cb));
        // Two images means this is the answer to the two-path upload, not the one-path upload.
        assertEquals(2, up.List.size());
    }

    @Test
    public void commentPagesStartAfterTheTopicsOwnPost() {
        CommentListResponse first = (CommentListResponse) Await.api(cb -> new PostCommentLoader(context).loadComments("100", cb));
        assertEquals(1, first.List.get(0).Floor);
        CommentListResponse next = (CommentListResponse) Await.api(cb -> new PostCommentLoader(context).loadComments("100", 2, 20, cb));
        assertEquals(2, next.List.get(0).Floor);
    }

    @Test
    public void refusedConnectionShowsNetworkUnreachable() throws Exception {
        int closed;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Requests go through the proxy port, which is now closed, so the connection is refused.
        System.setProperty("http.proxyPort", String.valueOf(closed));
        PostCommentLoader comments = new PostCommentLoader(context);
        comments.setCacheKey("commentService");
        Object error = Await.api(cb -> comments.loadComments("100", cb));
        // The exception itself reaches the callback, and a toast is shown.
        assertTrue(error instanceof HttpHostConnectException);
        assertEquals("网络无法连接", ShadowToast.getTextOfLatestToast());
        // On the same failure, ArticleInfoApi hands null to its callback.
        assertNull(Await.result(cb -> new ArticleInfoApi(context).loadArticleInfo("100", cb)));
        // the key was the failed request's: the next page is not kept under it
        server.useAsProxy();
        Await.api(cb -> comments.loadComments("100", 2, 20, cb));
        assertNull(CacheUtils.get("commentService"));
    }

    @Test
    public void answerThatIsNotJsonIsAnError() {
        // Every request to this host now gets an HTML page.
        server.mount(request -> StandInServer.Reply.html("<html>busy</html>"), "api.bbs.gamebbs.example");
        // The parse failure reaches the callback as the exception.
        assertTrue(Await.api(cb -> new PostCommentLoader(context).loadComments("100", cb)) instanceof JsonSyntaxException);
        assertNull(Await.result(cb -> new ArticleInfoApi(context).loadArticleInfo("100", cb)));
    }
}
