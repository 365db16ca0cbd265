package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.standin.Await;
import com.jalnorix.standin.ForumData;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;
import com.liux.app.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class PageFriendActivityTest {
    private static final String LIST = "http://tq.apphost.example/g/DTCQ/List";

    @Test
    public void communityPageLoadsItsListAndFollowsThePagesLinks() throws Exception {
        // Reset comes first because an earlier test in this JVM may have left a user signed in or
        // receivers registered.
        FreshApp.reset();
        PageFriendActivity friend = Robolectric.buildActivity(PageFriendActivity.class).setup().get();
        WebView web = (WebView) friend.findViewById(R.id.webview);
        assertEquals(LIST, shadowOf(web).getLastLoadedUrl());
        // Only the suffix comes from the app; the part before the semicolon is the platform's
        // default agent string.
        assertTrue(web.getSettings().getUserAgentString().endsWith(
                ";" + MainApp.clientName + "/apphost.example/tq2.1/dis:" + MainApp.distributor + ":" + MainApp.clientVersion));

        PageFriendWebViewClient client = (PageFriendWebViewClient) shadowOf(web).getWebViewClient();
        // True means the link is handled here and never navigated to; status 3 selects the
        // drawable fwstatus_3.
        assertTrue(client.shouldOverrideUrlLoading(web, "tq://fwstatus/3"));
        assertEquals(R.drawable.fwstatus_3, shadowOf(friend.loadingView.getBackground()).getCreatedFromResId());
        assertTrue(client.shouldOverrideUrlLoading(web, "tq://toast/%E5%8F%91%E8%A1%A8%E6%88%90%E5%8A%9F"));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(web, "tq://toast/100%"));
        // The receiver runs on the main looper, hence the idle; a javascript: address with action
        // "0" must leave the list loaded.
        friend.sendBroadcast(new Intent("tq.redirect_url").putExtra("action", "0").putExtra("redirect_url", "javascript:alert(1)"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LIST, shadowOf(web).getLastLoadedUrl());
        // another installed app can't send the page an address
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(friend.getPackageManager()).installPackage(other);
        // This broadcast is sent from another installed package's context, and the unchanged URL
        // shows the page does not follow it.
        friend.createPackageContext("com.example.other", 0).sendBroadcast(
                new Intent("tq.redirect_url").putExtra("redirect_url", "http://other.example/"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LIST, shadowOf(web).getLastLoadedUrl());

        // the page's login link: a sign-in from there brings the page to the link's address
        assertTrue(client.shouldOverrideUrlLoading(web, "tq://login/" + URLEncoder.encode(LIST + "?page=2", "utf-8")));
        // The same intent builds the login screen, so the screen carries the encoded target
        // address.
        Intent login = shadowOf(friend).getNextStartedActivity();
        assertEquals(ForumLoginActivity.class.getName(), login.getComponent().getClassName());
        // The forum server runs only around the sign-in, on a new copy of the data, and stops in
        // finally even if the login fails.
        StandInServer server = StandInServer.startAll(ForumData.copy());
        try {
            ForumLoginActivity screen = Robolectric.buildActivity(ForumLoginActivity.class, login).setup().get();
            ((EditText) screen.findViewById(com.jalnorix.bbs.R.id.center_login_name)).setText("阿星");
            ((EditText) screen.findViewById(com.jalnorix.bbs.R.id.center_login_pwd)).setText("star123");
            screen.findViewById(com.jalnorix.bbs.R.id.center_login_login).performClick();
            // The login answer arrives off the main thread; waiting for the screen to finish and
            // then settling lets the page's new load land before the URL check.
            Await.until(screen::isFinishing);
            FreshApp.settle();
        } finally {
            server.stop();
        }
        assertEquals(LIST + "?page=2", shadowOf(web).getLastLoadedUrl());
        // Action 1, sent here as an int extra, reloads the current page instead of loading an
        // address.
        friend.sendBroadcast(new Intent("tq.redirect_url").putExtra("action", 1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        client.onReceivedError(web, -2, "offline", LIST);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("location.href='" + LIST + "'"));
        friend.findViewById(R.id.btn_back).performClick();
        assertEquals("javascript:back();", shadowOf(web).getLastLoadedUrl());
        assertTrue(friend.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(client.shouldOverrideUrlLoading(web, "tq://close"));
        assertTrue(friend.isFinishing());
    }
}
