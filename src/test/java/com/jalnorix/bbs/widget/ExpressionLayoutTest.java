/*
 * Builds the emoji picker in a bare activity, links it to an EditText and drives one page. It
 * finds the grid for page 1, taps its first emoji and then its last cell, and checks the text
 * after each tap and the page dots at the end.
 */
package com.jalnorix.bbs.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.jalnorix.bbs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The emoji picker: pages of emoji, a delete key, the page dots. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionLayoutTest {

    @Test
    public void pickerInsertsEmojiByNameDeletesAndFollowsThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpressionLayout picker = new ExpressionLayout(activity, null);
        EditText input = new EditText(activity);
        picker.setInputEditText(input);
        activity.setContentView(picker);
        // Runs work posted to the main thread while the picker was attached, so the pager has
        // built its pages before they are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FlipViewPager pager = picker.findViewById(R.id.image_viewPager);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(1);
        GridView page = null;
        // Pager children are not kept in page order, so the page is found by its first emoji,
        // f_028, rather than by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = pager.getChildAt(i).findViewById(R.id.gridview);
            if (R.drawable.f_028 == (Integer) grid.getAdapter().getItem(0))
                page = grid;
        }
        assertEquals(28, page.getAdapter().getCount());
        page.performItemClick(null, 0, 0);
        // The first emoji on this page maps to index 27 of expression_names; tapping it inserts
        // that name in brackets, backed by exactly one ImageSpan.
        String name = activity.getResources().getStringArray(R.array.expression_names)[27];
        assertEquals("[" + name + "]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        // Position 27 is the page's last cell and acts as delete; the check only needs the text to
        // end up shorter than the inserted bracketed name.
        page.performItemClick(null, 27, 27);
        assertTrue(input.getText().length() < name.length() + 2);

        View dots = picker.findViewById(R.id.layoutView);
        assertEquals(R.drawable.icon_point_pressed, shadowOf(((android.view.ViewGroup) dots).getChildAt(1).getBackground()).getCreatedFromResId());
    }
}
