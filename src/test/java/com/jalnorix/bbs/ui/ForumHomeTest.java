package com.jalnorix.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.ui.libao.LiBaoDetailActivity;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.bbs.ui.user.UserInfoActiviy;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.widget.ViewFlow;
import com.jalnorix.standin.Await;
import com.jalnorix.standin.FreshApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The forum home: zones, banner, check-in button and its header bar. */
@RunWith(RobolectricTestRunner.class)
public class ForumHomeTest {
    /**
     * JUnit applies a rule only through a public field.
     */
    @Rule
    public BrowseData forum = new BrowseData();

    static BbsActivity openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BbsActivity.class).putExtra("isOther", true);
        BbsActivity activity = Robolectric.buildActivity(BbsActivity.class, intent).setup().get();
        ExpandableListView list = activity.findViewById(R.id.elv_forum_list);
        // The list fills asynchronously, so this waits for group count 2, matching the two entries
        // of the zones array in BrowseData.
        Await.until(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        return activity;
    }

    @Test
    public void homeShowsZonesAndBannerAndAForumOpensItsTopics() {
        BbsActivity activity = openHome();
        ExpandableListView list = activity.findViewById(R.id.elv_forum_list);
        ExpandableListAdapter zones = list.getExpandableListAdapter();
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        // Zone 0 lists forums 10 and 11, so child 1 is the row for sub-forum 11.
        assertEquals(2, zones.getChildrenCount(0));
        // getChildView builds a fresh row for the test to read and click, without finding it on
        // screen.
        View forum = zones.getChildView(0, 1, false, null, list);
        assertEquals("刀塔攻略区", ((TextView) forum.findViewById(R.id.tv_section_name)).getText().toString());
        assertEquals("新版本前瞻", ((TextView) activity.findViewById(R.id.bannerview_viewflowtitle)).getText().toString());

        forum.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumListActivity.class.getName(), next.getComponent().getClassName());
        // The started board receives the forum id as the string extra id.
        assertEquals("11", next.getStringExtra("id"));
    }

    @Test
    public void aTopicBannerOpensItsTopicAndAGiftBannerItsPack() {
        BbsActivity activity = openHome();
        ViewFlow flow = activity.findViewById(R.id.bannerview_viewflow);
        // Position 0 is the topic banner with Id "1". The test expects adapter position 3 to be
        // the gift-pack banner, whose Id "5" arrives as the int extra LIBAO_ID.
        flow.getAdapter().getView(0, null, flow).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumInfoActivity2.class.getName(), topic.getComponent().getClassName());
        assertEquals("1", topic.getStringExtra("id"));
        flow.getAdapter().getView(3, null, flow).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiBaoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("LIBAO_ID", 0));
    }

    @Test
    public void signedInUserChecksInFromTheHome() {
        // The user is signed in before the home opens, so the check-in button is already visible
        // on first load.
        FreshApp.signIn("star", "star123");
        BbsActivity activity = openHome();
        View sign = activity.findViewById(R.id.img_sign);
        assertEquals(View.VISIBLE, sign.getVisibility());

        sign.performClick();
        // Check-in involves a server round trip. The test waits for the button to hide before it
        // reads the toast and the current user's HasCheckin flag.
        Await.until(() -> sign.getVisibility() == View.GONE);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppConfig.currentUser.HasCheckin);
    }

    @Test
    public void headerBarLeadsToLoginSearchAndUserCentreAndShowsTheUnreadBadge() {
        BbsActivity activity = openHome();
        View login = activity.findViewById(R.id.home_head_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertEquals(ForumLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.home_head_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The badge views are read right after updateBadge with no wait, so this test depends on
        // the badge updating synchronously.
        AppConfig.activityHelper.setUnreadCount(3);
        AppConfig.activityHelper.updateBadge();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_head_msg).getVisibility());
        assertEquals("3", ((TextView) activity.findViewById(R.id.home_head_msg_txt)).getText().toString());

        // Sets the login flag directly and refreshes the header, with no server sign-in. This
        // checks that the login button hides and the user button opens the user centre.
        AppConfig.loggedIn = true;
        AppConfig.activityHelper.refresh();
        assertEquals(View.GONE, login.getVisibility());
        activity.findViewById(R.id.home_head_user).performClick();
        assertEquals(UserInfoActiviy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
