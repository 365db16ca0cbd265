package com.jalnorix.bbs.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.db.entity.ForumSearchPage;
import com.jalnorix.bbs.db.entity.LiBaoInfo;
import com.jalnorix.bbs.db.entity.LingTaoResultJson;
import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.http.response.AgreeResponse;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.http.response.CommentListResponse;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.http.response.GeneralResponse;
import com.jalnorix.bbs.http.response.JoinClockResponse;
import com.jalnorix.bbs.http.response.MessageInfoListResponse;
import com.jalnorix.bbs.http.response.ReleaseArticleResponse;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.bbs.http.response.SystemMessageListResponse;
import com.jalnorix.bbs.http.response.UploadImageResponse;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.http.response.UserListResponse;
import com.jalnorix.bbs.http.service.PostCommentLoader;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.util.PreferenceUtil;
import com.jalnorix.standin.Await;
import com.jalnorix.standin.ForumData;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The forum's requests, through the real transport, against the stand-in forum. */
@RunWith(RobolectricTestRunner.class)
public class ForumApiTest {
    StandInServer server;
    /**
     * The test's own copy of the forum data, which the server reads and writes. The phone test
     * reads the sent code back from it.
     */
    File data;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // Order matters: reset the app, copy the data, then start the server on that copy.
        FreshApp.reset();
        data = ForumData.copy();
        server = StandInServer.startAll(data);
    }

    @After
    public void stop() {
        // settle runs while the server is still up, before it stops.
        FreshApp.settle();
        server.stop();
    }

    UserInfoResponse login(String name, String password) {
        UserInfoResponse user = (UserInfoResponse) Await.result(cb -> new UserRequest(context).login(name, password, true, cb));
        // Later requests carry this key, so a test switches users just by calling login again.
        AppConfig.sessionToken = user.AccessKey;
        return user;
    }

    /**
     * Topic ids in list order, for comparing pages.
     */
    static List<String> ids(List<Article> list) {
        List<String> ids = new java.util.ArrayList<String>();
        for (Article a : list)
            ids.add(a.Id);
        return ids;
    }

    @Test
    public void topicListPagesAndKeepsFirstPage() {
        ForumListApi api = new ForumListApi(context, "10");
        ForumInfoListResponse first = (ForumInfoListResponse) Await.result(cb -> api.loadForumList("10", 0, cb));
        // Page 0 of forum 10 lists topic 100, then 101.
        assertEquals(List.of("100", "101"), ids(first.List));
        assertEquals("阿星", first.List.get(0).CreatedBy.Nickname);
        ForumInfoListResponse second = (ForumInfoListResponse) Await.result(cb -> api.loadPage(1, cb));
        // Page 1 is past the end and comes back empty.
        assertTrue(second.List.isEmpty());
        // The empty page did not replace the cached first page.
        assertEquals(List.of("100", "101"), ids(api.loadCachedForumList()));
        // A new api for forum 10 asked with 2 instead of 0 gets only topic 101.
        ForumInfoListResponse typed = (ForumInfoListResponse) Await.result(cb -> new ForumListApi(context, "10").loadForumList("10", 2, cb));
        assertEquals(List.of("101"), ids(typed.List));
    }

    @Test
    public void loginKeyOpensAccountAndItsCacheUntilLogout() {
        // A wrong password answers ResultCode 1 with the server's message; no exception is thrown.
        UserInfoResponse wrong = (UserInfoResponse) Await.result(cb -> new UserRequest(context).login("阿星", "nope", true, cb));
        assertEquals(1, wrong.ResultCode);
        assertEquals("用户名或密码错误", wrong.ResultDescripts);
        // kept as the login screen keeps it with 自动登录
        PreferenceUtil.getInstance(context).putString("AccessKey", login("阿星", "star123").AccessKey);
        // Built after the key is stored in preferences, so it finds the login.
        UserRequest account = new UserRequest(context);
        UserInfoResponse fresh = (UserInfoResponse) Await.result(account::getCachedUserInfo);
        assertEquals("阿星", fresh.Nickname);
        assertEquals(2, fresh.UnreadSystemMessageCount);
        assertEquals("阿星", UserRequest.loadUserInfoCache(context).Nickname);
        // The first check-in succeeds with 0, and repeating it gives 1.
        assertEquals(0, ((UserInfoResponse) Await.result(account::checkin)).ResultCode);
        assertEquals(1, ((UserInfoResponse) Await.result(account::checkin)).ResultCode);
        Await.result(account::logout);
        // Logout clears the cached user, and after it check-in answers -1.
        assertNull(UserRequest.loadUserInfoCache(context));
        assertEquals(-1, ((UserInfoResponse) Await.result(account::checkin)).ResultCode);
    }

    @Test
    public void passwordChangeGivesNewKeyAndPhoneNeedsTheSentCode() throws Exception {
        login("阿星", "star123");
        UserInfoResponse changed = (UserInfoResponse) Await.result(cb -> new UserRequest(context).changePassword("star123", "sun", cb));
        assertEquals(0, changed.ResultCode);
        // A password change issues a new key.
        assertFalse(changed.AccessKey.equals(AppConfig.sessionToken));
        // The old key, still in sessionToken, is refused with -1.
        assertEquals(-1, ((GeneralResponse) Await.result(cb -> new UserRequest(context).sendPhoneCode("13911112222", cb))).ResultCode);
        AppConfig.sessionToken = changed.AccessKey;
        // Built after sessionToken holds the new key.
        UserRequest account = new UserRequest(context);
        assertEquals(0, ((GeneralResponse) Await.result(cb -> account.sendPhoneCode("13911112222", cb))).ResultCode);
        // A wrong code is refused with 1.
        assertEquals(1, ((GeneralResponse) Await.result(cb -> account.bindPhone("13911112222", "x", cb))).ResultCode);
        String code = new String(Files.readAllBytes(new File(data, "forum-sms.txt").toPath()), "UTF-8").trim().split(" ")[1];
        assertEquals(0, ((GeneralResponse) Await.result(cb -> account.bindPhone("13911112222", code, cb))).ResultCode);
        UserInfoResponse updated = (UserInfoResponse) Await.result(cb -> account.updateProfile("星星", 2, "", "s@mail.example", cb));
        assertEquals("星星", updated.Nickname);
        // The bound phone now shows in the profile.
        assertEquals("13911112222", updated.Phone);
    }

    @Test
    public void publishedTopicCarriesItsUploadedImages() throws Exception {
        login("小鹿", "deer456");
        File png = File.createTempFile("pic", ".png");
        // Seven bytes are enough, because the test only checks that the same number of bytes comes
        // back.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, 1, 2});
        // The same file twice gives two uploaded images with two ids.
        String[] paths = {png.getPath(), png.getPath()};
        UploadImageResponse up = (UploadImageResponse) Await.result(cb -> new AttachmentRequest(context).uploadImages("11", paths, cb));
        int[] ids = {up.List.get(0).Id, up.List.get(1).Id};
        ReleaseArticleResponse done = (ReleaseArticleResponse) Await.result(cb -> new TopicApi(context).publishTopic("11", "2", "冲关心得", "内容", ids, cb));
        assertTrue(done.Ok);
        // The new topic is the first entry on page 0 of forum 11.
        ForumInfoListResponse list = (ForumInfoListResponse) Await.result(cb -> new ForumListApi(context, "11").loadPage(0, cb));
        ArticleInfoResponse topic = (ArticleInfoResponse) Await.result(cb -> new ArticleInfoApi(context).loadArticleInfo(list.List.get(0).Id, cb));
        assertEquals("冲关心得", topic.Title);
        assertEquals(2, topic.MainPost.Images.size());
        // Downloading the second image's URL returns as many bytes as the file holds, which is 7.
        assertEquals(Files.readAllBytes(png.toPath()).length,
                new com.jalnorix.lib.util.HttpRequester(topic.MainPost.Images.get(1)).get().length);
    }

    @Test
    public void replyCommentAndVoteShowInTheReplies() {
        login("小鹿", "deer456");
        ReplayResponse reply = (ReplayResponse) Await.result(cb -> new PostApi(context).createPost("100", "好帖", "", cb));
        // Topic 100 already has two floors, so the reply becomes floor 3.
        assertEquals(3, reply.Result.Floor);
        Await.result(cb -> new CommentApi(context).postComment(reply.Result.Id, "同意", "0", cb));
        // Vote "1" adds a good vote; vote "0", below, takes it back and the count returns to 0.
        AgreeResponse agree = (AgreeResponse) Await.result(cb -> new PostRequest(context).vote(reply.Result.Id, "1", cb));
        assertTrue(agree.Ok && agree.Result.UserVoteGood);
        assertEquals(1, agree.Result.VoteGoodCount);
        CommentListResponse replies = (CommentListResponse) Await.api(cb -> new PostCommentLoader(context).loadComments("100", cb));
        // The reply is the third entry and carries its vote count and its one comment.
        assertEquals(3, replies.List.size());
        assertEquals("好帖", replies.List.get(2).Body);
        assertEquals(1, replies.List.get(2).VoteGoodCount);
        assertEquals("同意", replies.List.get(2).Comments.get(0).Body);
        AgreeResponse undone = (AgreeResponse) Await.result(cb -> new PostRequest(context).vote(reply.Result.Id, "0", cb));
        assertEquals(0, undone.Result.VoteGoodCount);
    }

    @Test
    public void systemMessagesPageByCursorAndMarkRead() {
        login("阿星", "star123");
        MessageApi api = new MessageApi(context);
        SystemMessageListResponse first = (SystemMessageListResponse) Await.result(cb -> api.loadSystemMessages(1, cb));
        assertEquals("你的帖子被加精", first.List.get(0).Body);
        // The cursor for the next page is the id of the message already seen.
        SystemMessageListResponse more = (SystemMessageListResponse) Await.result(cb -> api.loadMoreSystemMessages(first.List.get(0).Id, 20, cb));
        // Only one message lies past the cursor.
        assertEquals(1, more.List.size());
        assertEquals("欢迎来到论坛", more.List.get(0).Body);
        // HasRead is a string, "false" or "true", not a boolean.
        assertEquals("false", more.List.get(0).HasRead);
        String read = (String) Await.result(cb -> api.markSystemMessageRead(more.List.get(0).Id, cb));
        // markSystemMessageRead hands back the raw JSON text, not a parsed response.
        assertTrue(read.contains("\"Ok\":true"));
        SystemMessageListResponse again = (SystemMessageListResponse) Await.result(cb -> api.loadSystemMessages(20, cb));
        // Reloaded with 20, the marked message is second and now reads as read.
        assertEquals("true", again.List.get(1).HasRead);
    }

    @Test
    public void privateMessageReachesTheOtherUser() {
        login("阿星", "star123");
        MessageInfo info = new MessageInfo();
        // Sent by the first account to user id 2.
        info.ToUserID = "2";
        info.ContentType = "0";
        info.Body = "你好";
        Await.result(cb -> new MessageApi(context).sendMessage(info, cb));
        // Logging in again switches sessionToken to the receiving account.
        login("小鹿", "deer456");
        MessageApi api = new MessageApi(context);
        UserListResponse contacts = (UserListResponse) Await.result(api::loadUserList);
        assertEquals("阿星", contacts.Data.get(0).UserName);
        // UnreadCount is a string here too.
        assertEquals("1", contacts.Data.get(0).UnreadCount);
        MessageInfoListResponse talk = (MessageInfoListResponse) Await.result(cb -> api.loadPrivateMessages("1", 0, 10, 0, cb));
        // The conversation with user 1 holds the message, tagged with the sender's id.
        assertEquals("你好", talk.Data.get(0).Body);
        assertEquals("1", talk.Data.get(0).UserID);
    }

    @Test
    public void giftPackCodesNeedLogin() {
        // Pack 5 can be read without logging in.
        LiBaoInfo pack = (LiBaoInfo) Await.result(cb -> new LiBaoApi(context).loadLiBao(5, cb));
        assertEquals(2, pack.AvailableCount);
        assertEquals("刀塔传奇", pack.Game.Name);
        // Claiming a code answers -1 until a user logs in; after that it answers 0 with the first
        // code.
        assertEquals(-1, ((LingTaoResultJson) Await.result(cb -> new LingTaoApi(context).loadLingTao(5, "lh", cb))).Code);
        login("阿星", "star123");
        LingTaoResultJson claimed = (LingTaoResultJson) Await.result(cb -> new LingTaoApi(context).loadLingTao(5, "lh", cb));
        assertEquals(0, claimed.Code);
        assertEquals("DT-0001", claimed.Result.Codes[0]);
    }

    @Test
    public void searchSendsChineseKeywords() {
        ForumRequest search = new ForumRequest(context);
        // Topic 101 is found only if the Chinese keyword survives the request encoding.
        ForumInfoListResponse topics = (ForumInfoListResponse) Await.result(cb -> search.getTopicList("攻略", 0, 20, cb));
        assertEquals(List.of("101"), ids(topics.List));
        ForumSearchPage forums = (ForumSearchPage) Await.result(cb -> search.getForumList("刀塔", 0, 20, cb));
        assertEquals(2, forums.List.size());
        // Hot words come back as a plain array, here the top 2.
        String[] words = (String[]) Await.result(cb -> search.getHotWords(2, cb));
        assertEquals(List.of("刀塔", "攻略"), List.of(words));
    }

    @Test
    public void forumResideThenClockIn() {
        login("老王", "wang789");
        JoinClockApi api = new JoinClockApi(context);
        JoinClockResponse joined = (JoinClockResponse) Await.result(cb -> api.joinClock("10", "rz", cb));
        // After "rz", CanCheckin is true and CanReside false; after "dk", CanCheckin turns false.
        assertTrue(joined.Ok && joined.Result.CanCheckin && !joined.Result.CanReside);
        JoinClockResponse clocked = (JoinClockResponse) Await.result(cb -> api.joinClock("10", "dk", cb));
        assertTrue(clocked.Ok && !clocked.Result.CanCheckin);
    }
}
