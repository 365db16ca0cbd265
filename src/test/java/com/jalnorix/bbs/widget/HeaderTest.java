/*
 * Builds the two header layouts in a plain activity and checks what a caller can set on them. One
 * test sets the child header's right-button drawable through XML attributes. The other attaches
 * click listeners after construction, to the signed-out login button and the signed-in user
 * button. FreshApp.reset runs both before and after each test.
 */
package com.jalnorix.bbs.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.AttributeSet;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.standin.FreshApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens' headers: a child header's right button, the forum header's login and user areas. */
@RunWith(RobolectricTestRunner.class)
public class HeaderTest {
    Activity activity;

    @Before
    public void start() {
        FreshApp.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        FreshApp.reset();
    }

    @Test
    public void childHeaderDrawsItsRightButtonWithTheLayoutsDrawable() {
        // Only headerRightDrawable is set; the assert reads which resource the right button's
        // background was created from.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.headerRightDrawable, "@drawable/icon_agree").build();
        MyHeaderChildLayout header = new MyHeaderChildLayout(activity, attrs);
        assertEquals(R.drawable.icon_agree, shadowOf(header.findViewById(R.id.home_head_right).getBackground()).getCreatedFromResId());
    }

    @Test
    public void loginAndUserListenersSetAfterTheHeaderIsBuiltAreTheOnesThatRun() {
        // Records clicks in order, so one list shows both that each listener ran and that each ran
        // only once.
        List<String> clicked = new ArrayList<String>();
        MyHeaderLayout signedOut = new MyHeaderLayout(activity, null);
        signedOut.setBtnLoginOnClickListener(v -> clicked.add("login"));
        signedOut.findViewById(R.id.home_head_login).performClick();

        // These AppConfig fields are static, so the signed-in state set here outlives the test
        // unless something resets it; the second header is built only after they are set.
        AppConfig.loggedIn = true;
        AppConfig.currentUser = new UserInfoResponse();
        MyHeaderLayout signedIn = new MyHeaderLayout(activity, null);
        signedIn.setBtnUserOnClickListener(v -> clicked.add("user"));
        signedIn.findViewById(R.id.home_head_user).performClick();
        assertEquals(Arrays.asList("login", "user"), clicked);
    }
}
