package com.jalnorix.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.widget.FlowLayout;
import com.jalnorix.standin.Await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search: hot words, topics found by keyword page by page, sections, and no match. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public BrowseData forum = new BrowseData();

    static View content(SearchActivity search) {
        return ((ViewGroup) search.findViewById(R.id.fl_content)).getChildAt(0);
    }

    @Test
    public void hotWordFindsTopicsAndPagesThroughThem() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        FlowLayout tags = (FlowLayout) content(search);
        Await.until(() -> tags.getChildCount() == 3);
        assertEquals("topic", ((TextView) tags.getChildAt(2)).getText().toString());

        tags.getChildAt(2).performClick();
        ListView found = content(search).findViewById(R.id.list);
        Await.until(() -> found.getAdapter() != null && found.getCount() == 20);
        ForumListTest.scrollToEnd(found);
        ForumListTest.pullUp(search.findViewById(R.id.main_pull_refresh_view));
        Await.until(() -> found.getCount() == 25);
        found.performItemClick(null, 24, 0);
        assertEquals(ForumInfoActivity2.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sectionSearchShowsForumsAndATopicSearchWithoutMatchGoesBackToHotWords() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.tv_serach_type).performClick();
        ListView types = search.typePopup.getContentView().findViewById(R.id.lv_pop);
        types.performItemClick(null, 1, 1);
        assertEquals("版块", ((TextView) search.findViewById(R.id.tv_serach_type)).getText().toString());
        search.setKeyword("刀塔");
        search.findViewById(R.id.iv_search).performClick();
        GridView sections = content(search).findViewById(R.id.gridview);
        Await.until(() -> sections.getAdapter() != null && sections.getCount() == 2);

        search.currentType = "帖子";
        search.setKeyword("nothing");
        search.findViewById(R.id.iv_search).performClick();
        Await.until(() -> content(search) instanceof FlowLayout);
        assertEquals("未找到符合搜索条件的帖子", ShadowToast.getTextOfLatestToast());
    }
}
