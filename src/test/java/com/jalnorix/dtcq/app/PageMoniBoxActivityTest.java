/*
 * Checks PageMoniBoxActivity's box draw. Cards come from HomeActivity's static pools,
 * tab_search_remote picks the diamond pool, and tab_search_size draws up to ten distinct cards
 * into the grid. The empty text shows while the grid holds no cards.
 */
package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageMoniBoxActivityTest {
    /**
     * Replaces a static pool with count cards named prefix plus index, each with an image name of
     * that plus .png.
     */
    private static void fill(java.util.List<ImageInfo> pool, String prefix, int count) {
        pool.clear();
        for (int i = 0; i < count; i++) {
            ImageInfo card = new ImageInfo();
            card.val0 = prefix + i;
            card.val1 = prefix + i + ".png";
            pool.add(card);
        }
    }

    @Test
    public void drawsUpToTenDistinctCardsFromTheChosenBoxAndShowsTheEmptyTextForAnEmptyBox() {
        // The static pools outlive the activity, so they are filled before it is built; 12
        // diamonds make the draw pick ten out of more.
        fill(HomeActivity.huangjinImages, "gold", 3);
        fill(HomeActivity.zuanshiImages, "diamond", 12);
        PageMoniBoxActivity box = Robolectric.buildActivity(PageMoniBoxActivity.class).setup().get();
        GridView grid = (GridView) box.findViewById(R.id.grid_view);
        TextView empty = (TextView) box.findViewById(R.id.text_feeds_empty);
        // Nothing has been drawn yet, so the empty text shows.
        assertEquals(View.VISIBLE, empty.getVisibility());

        box.findViewById(R.id.tab_search_remote).performClick();
        assertTrue(box.findViewById(R.id.tab_search_remote).isSelected());
        box.findViewById(R.id.tab_search_size).performClick();
        // Names are collected in a set, so ten entries means ten distinct cards with no repeats.
        Set<Object> drawn = new HashSet<Object>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            drawn.add(((ImageInfo) grid.getAdapter().getItem(i)).val0);
        assertEquals(10, drawn.size());
        assertEquals(View.GONE, empty.getVisibility());
        View cell = grid.getAdapter().getView(0, null, grid);
        String title = ((TextView) cell.findViewById(R.id.image_card_title)).getText().toString();
        assertTrue(title.startsWith("diamond"));
        // The icon tag is "dtcqpic/" plus the card's image name; for example, diamond4 gives
        // dtcqpic/diamond4.png.
        assertEquals("dtcqpic/" + title + ".png", cell.findViewById(R.id.image_card_icon).getTag());

        // With the gold pool emptied, a new box on its default tab draws nothing, so the empty
        // text stays and the grid has zero rows.
        HomeActivity.huangjinImages.clear();
        PageMoniBoxActivity emptyBox = Robolectric.buildActivity(PageMoniBoxActivity.class).setup().get();
        emptyBox.findViewById(R.id.tab_search_size).performClick();
        assertEquals(View.VISIBLE, emptyBox.findViewById(R.id.text_feeds_empty).getVisibility());
        assertEquals(0, ((GridView) emptyBox.findViewById(R.id.grid_view)).getAdapter().getCount());
        emptyBox.findViewById(R.id.btn_back).performClick();
        assertTrue(emptyBox.isFinishing());
    }
}
