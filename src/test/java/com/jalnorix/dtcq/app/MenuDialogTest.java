/*
 * Checks that each of the three MenuDialog buttons starts its tool screen and dismisses the
 * dialog.
 */
package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuDialogTest {
    /**
     * A new plain Activity is built for each call, so the next started activity can only come from
     * this one click.
     */
    private static String opens(int button) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is built with true as its second argument and shown before its button is
        // looked up.
        MenuDialog menu = new MenuDialog(home, true);
        menu.show();
        menu.findViewById(button).performClick();
        assertFalse(menu.isShowing());
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachMenuButtonOpensItsToolAndClosesTheMenu() {
        assertEquals(PageClockActivity.class.getName(), opens(R.id.clock_button));
        assertEquals(PageMoniBoxActivity.class.getName(), opens(R.id.monibox_button));
        assertEquals(PageCollectListActivity.class.getName(), opens(R.id.collection_button));
    }
}
