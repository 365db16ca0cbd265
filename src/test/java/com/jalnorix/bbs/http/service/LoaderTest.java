package com.jalnorix.bbs.http.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.jalnorix.bbs.http.api.ArticleInfoApi;
import com.jalnorix.bbs.http.response.BbsResponse;
import com.jalnorix.bbs.http.response.CommentListResponse;
import com.jalnorix.standin.Await;
import com.jalnorix.standin.ForumData;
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

import java.net.ServerSocket;

/** The loaders' cache and their error paths: a refused connection and an answer that isn't JSON. */
@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    StandInServer server;
    Context context = RuntimeEnvironment.getApplication();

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
        assertNull(loader.cachedResponse);
        BbsResponse plate = (BbsResponse) Await.api(cb -> loader.load(0, cb));
        assertEquals("热门游戏", plate.Zones.get(0).Name);
        assertEquals("刀塔攻略区", plate.Zones.get(0).Forums.get(1).Name);
        assertEquals("新版本前瞻", new ForumPlateLoader(context).cachedResponse.TopicSliders.get(0).Title);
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
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        Object error = Await.api(cb -> new PostCommentLoader(context).loadComments("100", cb));
        assertTrue(error instanceof HttpHostConnectException);
        assertEquals("网络无法连接", ShadowToast.getTextOfLatestToast());
        assertNull(Await.result(cb -> new ArticleInfoApi(context).loadArticleInfo("100", cb)));
    }

    @Test
    public void answerThatIsNotJsonIsAnError() {
        server.mount(request -> StandInServer.Reply.html("<html>busy</html>"), "api.bbs.gamebbs.example");
        assertTrue(Await.api(cb -> new PostCommentLoader(context).loadComments("100", cb)) instanceof JsonSyntaxException);
        assertNull(Await.result(cb -> new ArticleInfoApi(context).loadArticleInfo("100", cb)));
    }
}
