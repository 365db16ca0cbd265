/*
 * Opens the gift pack screen with a pack id and checks its foot button, remaining share, codes
 * dialog and share action. Each test runs against a StandInServer started on an edited copy of
 * ForumData. Tests sign in by setting the AppConfig statics the screen reads. They open the screen
 * a second time to see what the server kept after a claim or a reservation.
 */
package com.jalnorix.bbs.ui.libao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.bbs.ui.user.UpdateMobileActivity;
import com.jalnorix.bbs.util.AppConfig;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The gift pack screen as a gift banner opens it, against the stand-in forum's code stock. */
@RunWith(RobolectricTestRunner.class)
public class LiBaoDetailActivityTest {
    StandInServer server;

    @Before
    public void start() throws Exception {
        FreshApp.reset();
        File data = ForumData.copy();
        // one more pack, with a single code left
        File file = new File(data, "forum.json");
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Pack 7 holds a single code, so one claim takes it from 100% left to 0%.
        json.getAsJsonArray("packs").add(JsonParser.parseString("{\"Id\":7,\"Title\":\"限量礼包\",\"Details\":\"体力x60\",\"StatusCode\":2,"
                + "\"Game\":{\"Icon\":\"\",\"Name\":\"刀塔传奇\"},\"ShareInfo\":{\"Title\":\"限量礼包\",\"Text\":\"最后一个\"},\"Codes\":[\"XL-0001\"]}"));
        // The file is written back before startAll, so the server starts on the edited data.
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        server = StandInServer.startAll(data);
    }

    @After
    public void stop() {
        // Pending work is settled before the server stops; the login statics are cleared because
        // they would otherwise carry into the next test, while the token is left as it is.
        FreshApp.settle();
        server.stop();
        AppConfig.loggedIn = false;
        AppConfig.currentUser = null;
    }

    static void login(String name, String password) {
        // Logs in through the request alone, skipping the login screen, then sets the three
        // statics the screen reads.
        UserInfoResponse user = (UserInfoResponse) Await.result(cb -> new UserRequest(RuntimeEnvironment.getApplication()).login(name, password, true, cb));
        AppConfig.sessionToken = user.AccessKey;
        AppConfig.currentUser = user;
        AppConfig.loggedIn = true;
    }

    static LiBaoDetailActivity open(int id) {
        final LiBaoDetailActivity activity = Robolectric.buildActivity(LiBaoDetailActivity.class,
                new Intent().putExtra("LIBAO_ID", id)).setup().get();
        // The foot button turns visible once the pack has loaded, so callers can read the screen
        // right away.
        Await.until(() -> activity.footButton.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void claimTakesTheLastCodeThenScavengingListsIt() {
        login("阿星", "star123");
        LiBaoDetailActivity activity = open(7);
        assertEquals("限量礼包", activity.titleView.getText().toString());
        assertEquals("剩100%", activity.progressTextView.getText().toString());
        assertEquals("领取", activity.footButton.getText().toString());

        activity.footButton.performClick();
        // The button text changes only when the claim's answer arrives, hence the wait.
        Await.until(() -> "已领取".contentEquals(activity.footButton.getText()));
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());

        // A second screen reloads from the server: nothing is left, and the button now offers
        // scavenging.
        LiBaoDetailActivity again = open(7);
        assertEquals("剩0%", again.progressTextView.getText().toString());
        assertEquals("淘号", again.footButton.getText().toString());
        again.footButton.performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof CodesDialog);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.taohaoCodes_listview);
        // The list's adapter is wrapped with headers, so it is unwrapped to count only the codes.
        ListAdapter codes = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(1, codes.getCount());
        assertEquals("XL-0001", codes.getItem(0));

        again.shareButton.performClick();
        Intent chooser = shadowOf(again).getNextStartedActivity();
        // Share starts a chooser, and the intent wrapped inside it carries the pack's share text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("最后一个"));
    }

    @Test
    public void claimWithoutLoginOpensLoginAndWithoutMobileOpensBinding() {
        // Pack 5 comes from the shared data; with nobody signed in, the claim opens the login
        // screen.
        LiBaoDetailActivity activity = open(5);
        activity.footButton.performClick();
        // peek waits without taking the intent, which getNextStartedActivity then takes and
        // checks.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ForumLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // This account has no mobile number, so its claim leads to the binding screen with a
        // notice.
        login("小鹿", "deer456");
        LiBaoDetailActivity noMobile = open(5);
        noMobile.footButton.performClick();
        Await.until(() -> shadowOf(noMobile).peekNextStartedActivity() != null);
        assertEquals(UpdateMobileActivity.class.getName(), shadowOf(noMobile).getNextStartedActivity().getComponent().getClassName());
        assertEquals("礼包领取需要绑定手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reserveIsTakenOnceAndShownOnReload() {
        login("阿星", "star123");
        LiBaoDetailActivity activity = open(6);
        assertEquals("预定", activity.footButton.getText().toString());
        activity.footButton.performClick();
        Await.until(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A second screen shows the reservation as the server kept it.
        assertEquals("已预定", open(6).footButton.getText().toString());
    }
}
