/*
 * Drives the search screen through Robolectric against the forum data that the BrowseData rule
 * serves. After each step the tests read back the single view held in the screen's content frame.
 * That view is the hot-word tags at start and after a topic search with no match, a topic list
 * after a topic search, and a section grid after a section search. Results arrive a page at a
 * time, and the tests count pages of 20.
 */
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
import com.jalnorix.standin.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
        // The tags arrive after setup, so the test polls for all three; the third one is the word
        // searched below.
        Await.until(() -> tags.getChildCount() == 3);
        assertEquals("topic", ((TextView) tags.getChildAt(2)).getText().toString());

        tags.getChildAt(2).performClick();
        ListView found = content(search).findViewById(R.id.list);
        // The first page holds 20 topics.
        Await.until(() -> found.getAdapter() != null && found.getCount() == 20);
        ForumListTest.scrollToEnd(found);
        ForumListTest.pullUp(search.findViewById(R.id.main_pull_refresh_view));
        // Scrolling to the end first puts the list where a pull-up loads more; 25 means a second
        // page of five followed the first 20.
        Await.until(() -> found.getCount() == 25);
        // Position 24 is the last of the 25 rows, so it is a row from the second page.
        found.performItemClick(null, 24, 0);
        assertEquals(ForumInfoActivity2.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks 版块 as what to search for and searches the keyword. */
    static GridView searchSections(SearchActivity search, String keyword) {
        search.findViewById(R.id.tv_serach_type).performClick();
        ListView types = search.typePopup.getContentView().findViewById(R.id.lv_pop);
        // Row 1 of the type popup picks the section type, as the label check below confirms.
        types.performItemClick(null, 1, 1);
        assertEquals("版块", ((TextView) search.findViewById(R.id.tv_serach_type)).getText().toString());
        search.setKeyword(keyword);
        search.findViewById(R.id.iv_search).performClick();
        // The grid is looked up right after the click, so it must already be in the frame before
        // any answer arrives; callers wait for its rows.
        return content(search).findViewById(R.id.gridview);
    }

    @Test
    public void sectionSearchShowsForumsAndATopicSearchWithoutMatchGoesBackToHotWords() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView sections = searchSections(search, "刀塔");
        Await.until(() -> sections.getAdapter() != null && sections.getCount() == 2);

        // The type field is set directly here rather than through the popup.
        search.currentType = "帖子";
        search.setKeyword("nothing");
        search.findViewById(R.id.iv_search).performClick();
        Await.until(() -> content(search) instanceof FlowLayout);
        assertEquals("未找到符合搜索条件的帖子", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void morePulledWhenTheServerDoesNotAnswerSaysThereIsNoMore() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView sections = searchSections(search, "刀塔");
        Await.until(() -> sections.getCount() == 2);
        // With the server stopped, the next page request fails; the screen must say there is no
        // more and keep its two sections.
        forum.server.stop();
        ForumListTest.pullUp(content(search).findViewById(R.id.main_pull_refresh_view));
        Await.until(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, sections.getCount());
    }

    @Test
    public void sectionsPulledUpAfterAFirstSearchWithoutAnswerAreShown() throws Exception {
        // With the server down from the start, the first section search gets no answer and ends
        // with the no-match notice.
        forum.server.stop();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView sections = searchSections(search, "版块");
        Await.until(() -> "未找到符合搜索条件的版块".equals(ShadowToast.getTextOfLatestToast()));

        StringBuilder forums = new StringBuilder();
        // Builds 25 sections, ids 101 to 125, whose names all contain the keyword searched above.
        for (int i = 1; i <= 25; i++)
            forums.append(i > 1 ? "," : "").append("{\"Id\":\"").append(100 + i).append("\",\"Name\":\"版块").append(i).append("\"}");
        File dir = Files.createTempDirectory("bbs-sections").toFile();
        Files.write(new File(dir, "forum.json").toPath(), ("{\"forums\":[" + forums + "]}").getBytes(StandardCharsets.UTF_8));
        // The new server is kept in the rule's field, in place of the stopped one.
        forum.server = StandInServer.startAll(dir);
        ForumListTest.pullUp(content(search).findViewById(R.id.main_pull_refresh_view));
        // Five rows rather than 20 means the pull-up asked for the second page of the 25 matches,
        // rows 21 to 25, even though the first search got no answer.
        Await.until(() -> sections.getCount() == 5);
    }
}
