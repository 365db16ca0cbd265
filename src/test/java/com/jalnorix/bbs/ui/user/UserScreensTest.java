/*
 * Drives the forum user screens in Robolectric by clicking what the app shows and handing each
 * started intent to the next screen through next and open. Each test runs against a StandInServer
 * started on an edited copy of ForumData. A user signs in through the login screen, through
 * FreshApp.signIn, or straight through UserRequest, which sets AppConfig statics such as
 * sessionToken and currentUser that later screens read. Direct request calls also show what the
 * server holds after a screen has acted. Receivers the screens register on the shared application
 * are cleared after each test.
 */
package com.jalnorix.bbs.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.BbsActivity;
import com.jalnorix.bbs.ui.ForumInfoActivity2;
import com.jalnorix.bbs.ui.HtmlPageActivity;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.standin.Await;
import com.jalnorix.standin.ForumData;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnorix.bbs.db.entity.Contact;
import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.db.entity.SystemMessage;
import com.jalnorix.bbs.http.api.MessageApi;
import com.jalnorix.bbs.http.response.MessageInfoListResponse;
import com.jalnorix.bbs.http.response.SystemMessageListResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** The forum user's screens, joined as the app joins them, against the stand-in forum. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    /**
     * Restarted for every test, so one test's changes never reach another.
     */
    StandInServer server;
    /**
     * Kept so a test can read files the server writes into this directory, such as the sent SMS
     * code.
     */
    File data;
    /**
     * The application context, used for intents, requests and broadcasts alike.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        FreshApp.reset();
        data = ForumData.copy();
        // 22 more system messages for 阿星, so that the system tab has an older page
        File json = new File(data, "forum.json");
        JsonObject forum = JsonParser.parseString(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (int i = 1; i <= 22; i++)
            forum.getAsJsonArray("systemMessages").add(JsonParser.parseString("{\"User\": 1, \"Body\": \"通知" + i + "\"}"));
        // The file is written back before startAll, so the server starts on the edited data.
        Files.write(json.toPath(), forum.toString().getBytes(StandardCharsets.UTF_8));
        server = StandInServer.startAll(data);
    }

    @After
    public void stop() {
        // Pending work is settled before the server stops.
        FreshApp.settle();
        server.stop();
        // the receivers the screens leave registered belong to this test's application
        for (String action : new String[] {"WebCheckin", "UserMsgRead", "CloseLogin"})
            Navigator.unregisterReceiver(context, "com.jalnorix.bbs.action." + action);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, so its first requests are
        // under way when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Takes the next started intent off the activity, so each call consumes one; the check
        // fails if it targets another screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Replaces the field's whole text.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void awaitToast(String text) {
        // Compares only with the latest toast, so a toast shown after the expected one makes this
        // wait time out.
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Signs in with remembering on; this returns right after the click, so callers wait on
     * AppConfig.currentUser.
     */
    ForumLoginActivity login(String name, String password) {
        return login(name, password, true);
    }

    ForumLoginActivity login(String name, String password, boolean autoLogin) {
        // The auto-login box is set before submitting; it decides whether the login is back after
        // the next start, as the remembered-login test checks.
        ForumLoginActivity activity = open(ForumLoginActivity.class, new Intent(context, ForumLoginActivity.class));
        ((CheckBox) activity.findViewById(R.id.center_login_auto)).setChecked(autoLogin);
        type(activity, R.id.center_login_name, name);
        type(activity, R.id.center_login_pwd, password);
        activity.findViewById(R.id.center_login_login).performClick();
        return activity;
    }

    /** The user centre of the signed-in user, once its info arrived. */
    UserInfoActiviy signedInCentre(String name, String password) {
        ForumLoginActivity activity = login(name, password);
        Await.until(() -> AppConfig.currentUser != null);
        UserInfoResponse fromLogin = AppConfig.currentUser;
        UserInfoActiviy centre = open(UserInfoActiviy.class, next(activity, UserInfoActiviy.class));
        // the centre shows the login's copy at once; its own answer replaces the current user
        Await.until(() -> AppConfig.currentUser != fromLogin);
        assertEquals(name, text(centre.getWindow().getDecorView(), R.id.userinfo_tv_nickname));
        // The level is one plus the points divided by 100, rounded down: 250 points read as Lv.3.
        assertEquals("Lv." + (1 + AppConfig.currentUser.Point / 100), text(centre.getWindow().getDecorView(), R.id.userinfo_tv_lv));
        return centre;
    }

    UserInfoResponse serverUser(int id) {
        // Reads the user straight from the server, to compare with what a screen shows.
        return (UserInfoResponse) Await.result(cb -> new UserRequest(context).getUserInfo(id, cb));
    }

    @Test
    public void registerLandsInUserCentreWithTheName() {
        ForumLoginActivity login = open(ForumLoginActivity.class, new Intent(context, ForumLoginActivity.class));
        // The header's right button leads to registration.
        login.findViewById(R.id.home_head_right).performClick();
        RegisterActivity register = open(RegisterActivity.class, next(login, RegisterActivity.class));
        type(register, R.id.regist_et_nickname, "新玩家");
        type(register, R.id.regist_et_password, "abcd1234");
        type(register, R.id.regist_et_password_res, "abcd1234");
        register.findViewById(R.id.regist_btn_submit).performClick();
        // Registration signs the new user in; the centre is then opened from the register screen's
        // own started intent.
        Await.until(() -> AppConfig.loggedIn);

        UserInfoActiviy centre = open(UserInfoActiviy.class, next(register, UserInfoActiviy.class));
        Await.until(() -> "新玩家".equals(text(centre.getWindow().getDecorView(), R.id.userinfo_tv_nickname)));
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerRefusesABadFormWithoutAsking() {
        RegisterActivity register = open(RegisterActivity.class, new Intent(context, RegisterActivity.class));
        // A name left empty, a three-character password with a symbol and a confirmation that does
        // not match must each show their tip.
        type(register, R.id.regist_et_nickname, "");
        type(register, R.id.regist_et_password, "ab!");
        type(register, R.id.regist_et_password_res, "ab");
        register.findViewById(R.id.regist_btn_submit).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.regist_tv_nickname_tip).getVisibility());
        assertEquals(View.VISIBLE, register.findViewById(R.id.regist_tv_password_tip).getVisibility());
        assertEquals(View.VISIBLE, register.findViewById(R.id.regist_tv_password_res_tip).getVisibility());
        // Read right after the click with no wait: the form is refused on the spot.
        assertFalse(AppConfig.loggedIn);
    }

    @Test
    public void loginRefusesAWrongPasswordWithTheServersReasonThenSignsIn() {
        ForumLoginActivity activity = login("阿星", "wrong");
        // The toast carries the server's refusal text, and the user stays signed out.
        awaitToast("用户名或密码错误");
        assertFalse(AppConfig.loggedIn);

        // The same screen is reused; only the password is retyped before the second try.
        type(activity, R.id.center_login_pwd, "star123");
        activity.findViewById(R.id.center_login_login).performClick();
        Await.until(() -> AppConfig.currentUser != null);
        assertTrue(AppConfig.loggedIn);
        assertEquals("阿星", AppConfig.currentUser.Nickname);
        next(activity, UserInfoActiviy.class);
        // A successful login hands over to the centre and closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedUserCentreKeepsOneProfile() {
        FreshApp.signIn("阿星", "star123");
        ActivityController<UserInfoActiviy> controller = Robolectric.buildActivity(UserInfoActiviy.class,
                new Intent(context, UserInfoActiviy.class)).setup();
        // settle lets the first profile load finish before the recreate, and again after it, so a
        // second load would have had time to add a view.
        FreshApp.settle();
        controller.recreate();
        FreshApp.settle();
        ViewGroup frame = (ViewGroup) controller.get().findViewById(R.id.frame_user_info);
        // Exactly one child means recreating does not stack a second profile on the first.
        assertEquals(1, frame.getChildCount());
        assertEquals("阿星", text(frame, R.id.userinfo_tv_nickname));
    }

    static BbsActivity openForumHome() {
        return open(BbsActivity.class, new Intent(RuntimeEnvironment.getApplication(), BbsActivity.class).putExtra("isOther", true));
    }

    @Test
    public void aLoginIsBackInTheForumHeaderOnTheNextStartOnlyWhenRemembered() {
        // The first login is made with remembering off.
        login("阿星", "star123", false);
        Await.until(() -> AppConfig.currentUser != null);
        FreshApp.settle();
        // reset is used as the app's next start; the forum header must then offer login again.
        FreshApp.reset();
        BbsActivity home = openForumHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_head_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_head_user).getVisibility());
        assertFalse(AppConfig.loggedIn);

        // signedInCentre logs in with remembering on, so after the next reset the header shows the
        // user and the same session key is back.
        signedInCentre("阿星", "star123");
        String key = AppConfig.sessionToken;
        FreshApp.reset();
        home = openForumHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_head_user).getVisibility());
        assertEquals(key, AppConfig.sessionToken);
    }

    @Test
    public void socialSignInComesBackAsAnOpenLogin() {
        ForumLoginActivity activity = open(ForumLoginActivity.class, new Intent(context, ForumLoginActivity.class));
        // The social button alone signs in, and the new user's nickname carries the prefix the
        // check expects.
        activity.findViewById(R.id.center_login_qq).performClick();
        Await.until(() -> AppConfig.currentUser != null);
        assertTrue(AppConfig.currentUser.Nickname.startsWith("QQ_"));
        next(activity, UserInfoActiviy.class);
    }

    @Test
    public void bindModeRetitlesTheLoginAndHidesTheForumAccountPart() {
        // Action 1 opens the login screen in bind mode.
        ForumLoginActivity activity = open(ForumLoginActivity.class, new Intent(context, ForumLoginActivity.class).putExtra("action", 1));
        assertEquals("绑定第三方社交账号", activity.titleText.getText().toString());
        assertEquals(View.GONE, activity.chaohaowanLayout.getVisibility());
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() {
        UserInfoActiviy centre = signedInCentre("阿星", "star123");
        BbsActivity home = openForumHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_head_user).getVisibility());
        String key = AppConfig.sessionToken;
        centre.findViewById(R.id.userinfo_btn_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog logs out at once: the statics are cleared and the login screen is
        // started without any wait.
        dialog.findViewById(R.id.alert_positive).performClick();

        assertFalse(AppConfig.loggedIn);
        assertNull(AppConfig.currentUser);
        next(centre, ForumLoginActivity.class);
        // The home screen opened earlier has already switched its header back.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_head_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_head_user).getVisibility());
        // The old key is put back to ask the server about it; the checkin is retried until it
        // answers -1, once the server's logout has taken effect.
        AppConfig.sessionToken = key;
        Await.until(() -> ((UserInfoResponse) Await.result(cb -> new UserRequest(context).checkin(cb))).ResultCode == -1);
    }

    @Test
    public void checkinSucceedsOnceThenIsRefused() {
        UserInfoActiviy centre = signedInCentre("阿星", "star123");
        View sign = centre.findViewById(R.id.userinfo_btn_sign);
        // The sign button is visible before the first checkin.
        assertEquals(View.VISIBLE, sign.getVisibility());
        sign.performClick();
        awaitToast("签到成功");
        // After success the button hides, the current user is marked, and the shown points equal
        // the server's.
        assertEquals(View.GONE, sign.getVisibility());
        assertTrue(AppConfig.currentUser.HasCheckin);
        assertEquals(String.valueOf(serverUser(1).Point), text(centre.getWindow().getDecorView(), R.id.userinfo_tv_jifen));

        // performClick still runs the listener on the hidden button, so the second checkin reaches
        // the server and is refused with the app's error text.
        sign.performClick();
        awaitToast(centre.getString(R.string.userinfo_sign_error));
    }

    @Test
    public void luckyDrawOpensTheCheckinPageAndItsLinksRoute() {
        UserInfoActiviy centre = signedInCentre("阿星", "star123");
        centre.findViewById(R.id.userinfo_ll_shishouqi).performClick();
        Intent intent = next(centre, CenterWebCenterActivity.class);
        CenterWebCenterActivity web = open(CenterWebCenterActivity.class, intent);
        WebView view = (WebView) web.findViewById(R.id.webView_luck);
        // The page loads the checkin URL that the request class builds, and that URL includes the
        // session token.
        assertEquals(new UserRequest(context).buildCheckinUrl(), shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getLastLoadedUrl().contains(AppConfig.sessionToken));

        // Each URL is fed to the page's WebViewClient as if the page had followed a link, and the
        // test checks where it leads.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tq://profile");
        Intent edit = next(web, EditUserInfoActivity.class);
        // The profile link opens the editor with the current user as its data.
        assertEquals("阿星", ((UserInfoResponse) edit.getSerializableExtra("data")).Nickname);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tq://hidebar");
        assertEquals(View.GONE, web.findViewById(R.id.luck_bar).getVisibility());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.portal.example/Game/Plugin/7");
        // A plugin page path is loaded in the same view with Plugin replaced by PluginBox, keeping
        // its number.
        assertEquals("http://app.portal.example/Game/PluginBox/7", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.portal.example/7.html");
        // A numbered .html page opens the HTML screen on an API address that carries the same
        // number as its n parameter.
        assertEquals("http://www.portal.example/api/g/post/?n=7", next(web, HtmlPageActivity.class).getStringExtra("url"));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tq://close");
        // The close link finishes the page.
        assertTrue(web.isFinishing());
    }

    @Test
    public void aSoundStopsWhenThePageIsLeftByTheHeaderBack() {
        Uri sound = Uri.parse("http://www.portal.example/ding.mp3");
        // Registers the sound's source with the shadow player as a 1000 ms clip with no
        // preparation delay, so playing it can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<CenterWebCenterActivity> controller = Robolectric.buildActivity(CenterWebCenterActivity.class,
                new Intent(context, CenterWebCenterActivity.class).putExtra("redirect_url", "http://www.portal.example/")).setup();
        CenterWebCenterActivity web = controller.get();
        WebView view = (WebView) web.findViewById(R.id.webView_luck);
        // A link to the sound starts playback in the screen's own player instead of loading the
        // page.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, sound.toString());
        MediaPlayer player = web.mediaPlayer;
        assertTrue(player.isPlaying());
        web.findViewById(R.id.home_head_back).performClick();
        // After the header's back button and the rest of the lifecycle, the player must be in its
        // end state, the one release leaves it in.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    EditUserInfoActivity editor(UserInfoActiviy centre) {
        // The edit button starts the editor; next checks and consumes that start.
        centre.findViewById(R.id.userinfo_btn_edit).performClick();
        return open(EditUserInfoActivity.class, next(centre, EditUserInfoActivity.class));
    }

    @Test
    public void profileChangeReachesTheServerAndTheCentreReloads() {
        UserInfoActiviy centre = signedInCentre("阿星", "star123");
        EditUserInfoActivity edit = editor(centre);
        type(edit, R.id.edit_et_nickname, "星星");
        type(edit, R.id.edit_et_email, "xing@mail.example");
        edit.findViewById(R.id.edit_rb_women).performClick();
        Bitmap avatar = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Hands the editor a 20 by 20 bitmap through its result callback as the picked avatar.
        edit.onActivityResult(1009, Activity.RESULT_OK, new Intent().putExtra("data", avatar));
        edit.findViewById(R.id.btn_submit).performClick();
        // The editor closes once the server has taken the changes.
        Await.until(edit::isFinishing);

        UserInfoResponse user = serverUser(1);
        assertEquals("星星", user.Nickname);
        assertEquals(2, user.Gender);
        // The uploaded avatar shows in the server's avatar path.
        assertTrue(user.Avatar.contains("/Attachment/"));
        Intent result = shadowOf(edit).getResultIntent();
        assertTrue(result.getBooleanExtra("isEdited", false));
        // The editor's result is delivered to the centre against the intent it started for a
        // result, and the centre then shows the new name.
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        Await.until(() -> "星星".equals(text(centre.getWindow().getDecorView(), R.id.userinfo_tv_nickname)));
    }

    @Test
    public void passwordChangeReachesTheServer() {
        UserInfoActiviy centre = signedInCentre("阿星", "star123");
        EditUserInfoActivity edit = editor(centre);
        // The change-password row opens its own screen.
        edit.findViewById(R.id.edit_ll_xiugaimima).performClick();
        UpdateMimaActivity mima = open(UpdateMimaActivity.class, next(edit, UpdateMimaActivity.class));
        type(mima, R.id.et_yuanmima, "star123");
        type(mima, R.id.et_xinmima, "newpass9");
        type(mima, R.id.et_querenmima, "newpass9");
        mima.findViewById(R.id.btn_submit).performClick();
        Await.until(mima::isFinishing);
        // The password screen returns to the centre when done.
        next(mima, UserInfoActiviy.class);

        AppConfig.sessionToken = "";
        // Logging in directly with each password shows which one the server now accepts: the new
        // one answers 0 and the old one 1.
        assertEquals(0, ((UserInfoResponse) Await.result(cb -> new UserRequest(context).login("阿星", "newpass9", true, cb))).ResultCode);
        assertEquals(1, ((UserInfoResponse) Await.result(cb -> new UserRequest(context).login("阿星", "star123", true, cb))).ResultCode);
    }

    @Test
    public void mobileIsBoundWithTheCodeSentToIt() throws Exception {
        UserInfoActiviy centre = signedInCentre("阿星", "star123");
        EditUserInfoActivity edit = editor(centre);
        edit.findViewById(R.id.edit_ll_mobile).performClick();
        UpdateMobileActivity mobile = open(UpdateMobileActivity.class, next(edit, UpdateMobileActivity.class));
        type(mobile, R.id.et_mobile, "13912345678");
        // Asking for a code shows a notice and hides the button that asked.
        mobile.findViewById(R.id.tv_get_yanzhengma).performClick();
        awaitToast("验证码已发送");
        assertEquals(View.GONE, mobile.findViewById(R.id.tv_get_yanzhengma).getVisibility());

        // A wrong code is refused first.
        type(mobile, R.id.et_yanzhengma, "000000");
        mobile.findViewById(R.id.btn_submit).performClick();
        awaitToast("验证码错误");
        String sms = new String(Files.readAllBytes(new File(data, "forum-sms.txt").toPath()), StandardCharsets.UTF_8);
        // The server writes the sent text to forum-sms.txt in the data directory, and the code is
        // its second space-separated word.
        type(mobile, R.id.et_yanzhengma, sms.trim().split(" ")[1]);
        mobile.findViewById(R.id.btn_submit).performClick();
        Await.until(mobile::isFinishing);
        mobile.countdownTimer.cancel(); // its ticks would outlive this test

        // The mobile screen's result is handed to the editor through its result callback, so the
        // editor shows the number; the cached user must hold it too.
        edit.onActivityResult(1111, Activity.RESULT_OK, shadowOf(mobile).getResultIntent());
        assertEquals("13912345678", text(edit.getWindow().getDecorView(), R.id.edit_tv_mobile));
        assertEquals("13912345678", ((UserInfoResponse) Await.result(cb -> new UserRequest(context).getCachedUserInfo(cb))).Phone);
    }

    @Test
    public void usersTopicsListWhatTheServerHoldsAndOpen() {
        // User 2 has exactly one topic here.
        Intent intent = new Intent(context, UserArticlesActivity.class).putExtra("userid", 2);
        UserArticlesActivity activity = open(UserArticlesActivity.class, intent);
        Await.until(() -> activity.articles.size() == 1);
        assertEquals("小鹿进阶攻略", activity.articles.get(0).Title);
        ListView list = activity.articleList.getRefreshableView();
        // Position 1 is the first article, after the pull list's header.
        list.performItemClick(null, 1, 1);
        assertEquals("101", next(activity, ForumInfoActivity2.class).getStringExtra("id"));

        // The listener is called directly, as a pull-up would call it; the empty next page leaves
        // page at 0 and the list at one topic.
        new UserArticlesRefreshListener(activity).onPullUpToRefresh(activity.articleList);
        awaitToast("没有更多数据了");
        assertEquals(0, activity.page);
        assertEquals(1, activity.articles.size());
    }

    @Test
    public void usersRepliesListTheTopicsTheyAnsweredAndOpen() {
        Intent intent = new Intent(context, UserCommentArticlesActivity.class).putExtra("userid", 3);
        UserCommentArticlesActivity activity = open(UserCommentArticlesActivity.class, intent);
        Await.until(() -> activity.comments.size() == 1);
        ListView list = activity.commentList.getRefreshableView();
        // Opening a row gives the id of the topic that was answered.
        list.performItemClick(null, 1, 1);
        assertEquals("100", next(activity, ForumInfoActivity2.class).getStringExtra("id"));
    }

    @Test
    public void usersForumsListWhereTheyResideOrSayNone() {
        UserInfoActiviy centre = signedInCentre("阿星", "star123");
        centre.findViewById(R.id.userinfo_ll_ruzhu).performClick();
        UserForumActivity none = open(UserForumActivity.class, next(centre, UserForumActivity.class));
        // The user has no forums yet, so the empty layout shows.
        Await.until(() -> none.emptyLayout.getVisibility() == View.VISIBLE);

        // Joins a forum through the API directly, then a new screen lists it.
        Await.result(cb -> new com.jalnorix.bbs.http.api.JoinClockApi(context).joinClock("10", "rz", cb));
        UserForumActivity activity = open(UserForumActivity.class, new Intent(context, UserForumActivity.class));
        Await.until(() -> activity.forums.size() == 1);
        assertEquals("刀塔传奇", activity.forums.get(0).Name);
    }

    /** Sends private messages as the given user, through the app's own request. */
    void send(String name, String password, String toUserId, String... bodies) {
        // The signed-in token is saved and restored after sending, so the sender's session does
        // not carry into the screens that follow.
        String before = AppConfig.sessionToken;
        AppConfig.sessionToken = ((UserInfoResponse) Await.result(cb -> new UserRequest(context).login(name, password, true, cb))).AccessKey;
        for (String body : bodies) {
            // A new message for each body, since the lambda below captures it.
            MessageInfo message = new MessageInfo();
            message.ToUserID = toUserId;
            message.ContentType = "0";
            message.Body = body;
            Await.result(cb -> new MessageApi(context).sendMessage(message, cb));
        }
        AppConfig.sessionToken = before;
    }

    @Test
    public void contactsListWhoWroteWithUnreadCountsAndOpeningOneLowersTheBadge() {
        // Three private messages to user 1: two from one sender and one from another.
        send("小鹿", "deer456", "1", "在吗", "组队吗");
        send("老王", "wang789", "1", "你好");
        UserInfoActiviy centre = signedInCentre("阿星", "star123");
        View root = centre.getWindow().getDecorView();
        // With those messages waiting, the centre's badge reads 27.
        assertEquals("27", text(root, R.id.userinfo_tv_msg));
        centre.findViewById(R.id.userinfo_ll_xiaoxi).performClick();
        MessageActivity messages = open(MessageActivity.class, next(centre, MessageActivity.class));
        ListView list = messages.privateListView;
        // The list holds the two contacts plus two other rows; the contacts sit at positions 1 and
        // 2.
        Await.until(() -> list.getCount() == 2 + 2);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("小鹿", text(row, R.id.contact_name));
        // The sender of two messages shows 2 unread, and the other sender shows 1.
        assertEquals("2", text(row, R.id.contact_unread));
        assertEquals("1", text(list.getAdapter().getView(1, null, list), R.id.contact_unread));

        list.performItemClick(null, 2, 2);
        Intent chat = next(messages, MsgPrivateDetailActivity.class);
        assertEquals("2", ((Contact) chat.getSerializableExtra("toUser")).UserID);
        // Opening that contact takes its 2 unread off the centre's badge, 27 down to 25.
        Await.until(() -> "25".equals(text(root, R.id.userinfo_tv_msg)));

        // all 25 read, then one more read: the badge stays at 0
        Navigator.sendBroadcast(context, "com.jalnorix.bbs.action.UserMsgRead", Map.<String, Object>of("reducedCount", 25));
        Navigator.sendBroadcast(context, "com.jalnorix.bbs.action.UserMsgRead", Map.<String, Object>of("reducedCount", 1));
        // settle delivers both broadcasts before the badge is read.
        FreshApp.settle();
        assertEquals("0", text(root, R.id.userinfo_tv_msg));
        // At 0 the whole badge box hides.
        assertEquals(View.GONE, root.findViewById(R.id.userinfo_rl_msg).getVisibility());
    }

    @Test
    public void otherUsersCentreOpensTheChatWhichPullsOlderAndSendsToThem() {
        String[] bodies = new String[12];
        for (int i = 0; i < bodies.length; i++)
            bodies[i] = "消息" + i;
        // a bracketed word that names no emoji leaves the emoji after it drawn
        bodies[11] = "[组队][" + context.getResources().getStringArray(R.array.expression_names)[0] + "]";
        // Twelve messages go out: 消息0 to 消息10, then the bracketed one last.
        send("小鹿", "deer456", "1", bodies);
        signedInCentre("阿星", "star123");
        Bundle other = new Bundle();
        other.putSerializable("userid", 2);
        // Opening the centre with another user's id shows that user's profile, without the edit
        // button and with the label for someone else's topics.
        UserInfoActiviy centre = open(UserInfoActiviy.class, new Intent(context, UserInfoActiviy.class).putExtras(other));
        View root = centre.getWindow().getDecorView();
        Await.until(() -> "小鹿".equals(text(root, R.id.userinfo_tv_nickname)));
        assertEquals(View.GONE, root.findViewById(R.id.userinfo_btn_edit).getVisibility());
        assertEquals(centre.getString(R.string.userinfo_zhiti_ta), text(root, R.id.userinfo_tv_zhuti));
        root.findViewById(R.id.userinfo_btn_sendmsg).performClick();
        MsgPrivateDetailActivity chat = open(MsgPrivateDetailActivity.class, next(centre, MsgPrivateDetailActivity.class));
        Await.until(() -> chat.chatAdapter != null);
        // The chat loads the latest 10 of the 12, so it starts at 消息2 and ends with the bracketed
        // message.
        assertEquals(10, chat.messages.size());
        assertEquals("消息2", chat.messages.get(0).Body);
        TextView last = chat.chatAdapter.getView(9, null, null).findViewById(R.id.chat_body);
        // Only one image span appears: the unknown bracketed word stays as text and the emoji name
        // after it is drawn.
        assertEquals(1, ((Spanned) last.getText()).getSpans(0, last.length(), ImageSpan.class).length);

        // Older messages are loaded directly, as a pull would load them, and the two oldest go in
        // front.
        new LoadMoreListener(chat).onRefresh(chat.refreshListView);
        Await.until(() -> chat.messages.size() == 12);
        assertEquals("消息0", chat.messages.get(0).Body);

        type(chat, R.id.et_sendmessage, "晚上组队");
        chat.findViewById(R.id.btn_send).performClick();
        // Sending appends the message at once, at index 12, before any answer arrives.
        assertEquals("晚上组队", chat.messages.get(12).Body);
        AppConfig.sessionToken = ((UserInfoResponse) Await.result(cb -> new UserRequest(context).login("小鹿", "deer456", true, cb))).AccessKey;
        // Signs in as the receiver and polls the messages from user 1 until the sent one is the
        // last.
        Await.until(() -> {
            MessageInfoListResponse got = (MessageInfoListResponse) Await.result(cb -> new MessageApi(context).loadPrivateMessages("1", 0, 1, 0, cb));
            return "晚上组队".equals(got.Data.get(got.Data.size() - 1).Body);
        });
    }

    MsgPrivateDetailActivity chatWith(int userId) {
        return open(MsgPrivateDetailActivity.class, new Intent(context, MsgPrivateDetailActivity.class).putExtra("toUser", serverUser(userId)));
    }

    @Test
    public void anEmptyChatPullsAndFindsNothingOlder() {
        FreshApp.signIn("阿星", "star123");
        MsgPrivateDetailActivity chat = chatWith(2);
        // messages is set once the first load answers, here with nothing.
        Await.until(() -> chat.messages != null);
        new LoadMoreListener(chat).onRefresh(chat.refreshListView);
        awaitToast("没有更多消息");
        assertTrue(chat.messages.isEmpty());
    }

    @Test
    public void messageScreensStayWhenTheServerIsGone() {
        send("小鹿", "deer456", "1", "在吗");
        FreshApp.signIn("阿星", "star123");
        MessageActivity messages = open(MessageActivity.class, new Intent(context, MessageActivity.class));
        MsgPrivateDetailActivity chat = chatWith(2);
        // Both screens must have loaded before the server stops, so the later failures come from
        // pulling, not from opening.
        Await.until(() -> messages.systemAdapter != null && chat.chatAdapter != null);
        server.stop();

        new SystemMessageLoadMoreListener(messages).onRefresh(messages.systemPullList);
        awaitToast("没有更多的系统消息");
        // A failed pull keeps the 20 messages and says there are no more.
        assertEquals(20, messages.systemMessages.size());
        new LoadMoreListener(chat).onRefresh(chat.refreshListView);
        awaitToast("没有更多消息");
        assertEquals(1, chat.messages.size());

        MessageActivity failed = open(MessageActivity.class, new Intent(context, MessageActivity.class));
        // These screens open with the server gone: the system list never gets an adapter, and the
        // chat still accepts a message locally.
        MsgPrivateDetailActivity offline = open(MsgPrivateDetailActivity.class, chat.getIntent());
        FreshApp.settle();
        assertNull(failed.systemAdapter);
        type(offline, R.id.et_sendmessage, "在");
        offline.findViewById(R.id.btn_send).performClick();
        // The offline chat starts empty, so the sent message lands at index 0.
        assertEquals("在", offline.messages.get(0).Body);
    }

    @Test
    public void systemMessageOpenedIsReadOnTheServerAndPullLoadsOlder() {
        UserInfoActiviy centre = signedInCentre("阿星", "star123");
        centre.findViewById(R.id.userinfo_ll_xiaoxi).performClick();
        MessageActivity messages = open(MessageActivity.class, next(centre, MessageActivity.class));
        Await.until(() -> messages.systemAdapter != null);
        // Opening messages from the centre lands on the system tab, item 1, with its tab line
        // coloured.
        assertEquals(1, messages.viewPager.getCurrentItem());
        assertEquals(0xff3e8bc3, ((ColorDrawable) messages.systemTabLine.getBackground()).getColor());
        assertEquals(20, messages.systemMessages.size());
        SystemMessage newest = messages.systemMessages.get(0);
        // Newest first: the last notice added heads the first page of 20.
        assertEquals("通知22", newest.Body);

        // Position 1 is the first message after the list's header.
        messages.systemListView.performItemClick(null, 1, 1);
        Await.until(() -> "true".equals(newest.HasRead));
        SystemMessageListResponse server = (SystemMessageListResponse) Await.result(cb -> new MessageApi(context).loadSystemMessages(1, cb));
        assertEquals("true", server.List.get(0).HasRead);
        // The dialog shows the body; with no dialog the expected text is compared with null, so
        // the check fails rather than throwing.
        assertEquals("通知22", ShadowDialog.getLatestDialog() == null ? null
                : ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        new SystemMessageLoadMoreListener(messages).onRefresh(messages.systemPullList);
        Await.until(() -> messages.systemMessages.size() == 24);
        // The pull adds the four older messages and ends with the oldest one in the data.
        assertEquals("欢迎来到论坛", messages.systemMessages.get(23).Body);
    }
}
