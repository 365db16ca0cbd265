/*
 * Tests the channel, video, search and favourites screens against StandInServer, started on a
 * temporary folder whose content subfolder holds the JSON the tests write. Each test gets a fresh
 * app state and the default articles file before the servers start. Screens load in the
 * background, so every check on loaded data goes through waitFor. Rows are built straight from the
 * adapters, clicks go through the list's item listener, and the activity each click starts is read
 * back from the shadow.
 */
package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.standin.Await;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;
import com.liux.app.ArticleActivity2;
import com.liux.app.MainApp;
import com.liux.app.util.StoragePaths;
import com.yingpeng.heartstoneyp.activity.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {
    /**
     * The %s takes a channel name as the id parameter; articleList fills it with the first channel
     * of the default file.
     */
    static final String CAT = "http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video";
    static final String VIDEOS = "http://www.videosite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=\u6e38\u620f\u89c6\u9891&list=video";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Folder inside the temporary root that write puts each JSON file into; the servers are given
     * the root itself.
     */
    File content;
    StandInServer server;

    @Before
    public void start() throws IOException {
        FreshApp.reset();
        content = tmp.newFolder("content");
        // The default articles file is written before the servers start, so it is in place for
        // their first request.
        articles("");
        server = StandInServer.startAll(tmp.getRoot());
        StoragePaths.dataPath = tmp.newFolder("local").getPath();
    }

    @After
    public void stop() {
        FreshApp.settle();
        server.stop();
    }

    /**
     * Channel 活动 holds two articles (the second a video) and what is given; 新闻, 游戏视频, 英雄介绍 one each.
     * An article's posttime has a time, a video's is a bare date.
     */
    void articles(String more) throws IOException {
        // more is spliced in before the two default articles of the first channel, so its entries
        // come first and each must end with a comma; with ten entries the channel holds 12
        // articles.
        write("articles.json", "{\"\u6d3b\u52a8\":[" + more + article(1, "\u6625\u8282\u6d3b\u52a8\u5f00\u542f", "") + ","
                + article(2, "\u6d3b\u52a8\u89c6\u9891", "XV2") + "],\"\u65b0\u95fb\":[" + article(3, "\u7248\u672c\u66f4\u65b0", "")
                + "],\"\u6e38\u620f\u89c6\u9891\":[" + article(21, "\u718a\u732b\u9152\u4ed9\u89c6\u9891", "XV21")
                + "],\"\u82f1\u96c4\u4ecb\u7ecd\":[" + article(22, "\u82f1\u96c4\u4ecb\u7ecd\u5c0f\u9e7f", "XV22") + "]}");
    }

    static String article(int id, String title, String youkuid) {
        // Fields are joined without escaping, so a title must contain no quote or backslash. For
        // example, article(2, t, "XV2") gives posttime 2014-05-06 and a url ending in /article/2.
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"posttime\":\"2014-05-06" + (youkuid.isEmpty() ? " 12:00" : "") + "\",\"url\":\"http://www.gamesite.example/article/"
                + id + "\",\"youkuid\":\"" + youkuid + "\"}";
    }

    void write(String name, String json) throws IOException {
        // UTF-8 keeps the non-ASCII titles intact, and Files.write truncates an existing file, so
        // each call replaces the whole file rather than adding to it.
        Files.write(new File(content, name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        Await.until(done);
        // Results that background work posted to the main thread run only once the looper is
        // idled; the final assert fails the test if the condition still does not hold after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static String text(BaseAdapter adapter, ListView list, int position, int id) {
        // Binds a new row with no view to reuse, so it shows what the adapter holds now, not a row
        // that is on screen.
        return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }

    static Intent channel(Class<?> screen, int id, String url) {
        // Sets the extras the list screens are started with: channel id, an empty name, the
        // channel URL and is_search false.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("channel_id", id)
                .putExtra("channel_name", "").putExtra("channel_url", url).putExtra("is_search", false);
    }

    PageArticleListActivity articleList() throws InterruptedException {
        PageArticleListActivity activity = Robolectric.buildActivity(PageArticleListActivity.class,
                channel(PageArticleListActivity.class, 2, String.format(CAT, "\u6d3b\u52a8"))).setup().get();
        // At least two rows, because the default first channel has two articles and a test may add
        // more.
        waitFor(() -> activity.articleAdapter.getCount() >= 2);
        return activity;
    }

    static Intent clickRow(Activity activity, ListView list, BaseAdapter adapter, int position) {
        View row = adapter.getView(position, null, list);
        // ListView positions count header rows and adapter positions do not, so the header count
        // is added; the id passed is the adapter position. The returned intent is null if the
        // click started no activity.
        list.getOnItemClickListener().onItemClick(list, row, position + list.getHeaderViewsCount(), position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void channelListShowsItsArticlesAndTabsSwitchChannels() throws Exception {
        PageArticleListActivity activity = articleList();
        assertEquals("\u6625\u8282\u6d3b\u52a8\u5f00\u542f", text(activity.articleAdapter, activity.articleList, 0, R.id.id_item_title));
        // The first article's posttime carries 12:00, yet the row shows only the date.
        assertEquals("2014-05-06", text(activity.articleAdapter, activity.articleList, 0, R.id.id_item_date));
        assertEquals(View.GONE, activity.findViewById(R.id.secondary_tab_scroll).getVisibility());

        activity.findViewById(R.id.tab2).performClick();
        // tab2 holds one article, so the wait ends only once the second channel's list has
        // replaced the first one's two rows.
        waitFor(() -> activity.articleAdapter.getCount() == 1);
        assertEquals("\u7248\u672c\u66f4\u65b0", text(activity.articleAdapter, activity.articleList, 0, R.id.id_item_title));
        assertFalse(activity.findViewById(R.id.tab2).isEnabled());
        assertTrue(activity.findViewById(R.id.tab1).isEnabled());
    }

    @Test
    public void rowsOpenTheArticleOrThePlayer() throws Exception {
        PageArticleListActivity activity = articleList();
        // Row 0 has an empty youkuid and opens the article page with its url and list position.
        Intent article = clickRow(activity, activity.articleList, activity.articleAdapter, 0);
        assertEquals(ArticleActivity2.class.getName(), article.getComponent().getClassName());
        assertEquals("http://www.gamesite.example/article/1", article.getStringExtra("url"));
        assertEquals(0, article.getIntExtra("position", -1));

        // Row 1 has youkuid XV2, which sends it to the player instead, with that id given both as
        // acId and inside the videoEpisode JSON.
        Intent video = clickRow(activity, activity.articleList, activity.articleAdapter, 1);
        assertEquals(PlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("XV2", video.getStringExtra("acId"));
        assertTrue(video.getBooleanExtra("islive", false));
        assertTrue(video.getStringExtra("videoEpisode").contains("\"source_id\":\"XV2\""));
    }

    @Test
    public void aFavouriteToggledOnARowShowsInTheFavouritesListAndOffAgain() throws Exception {
        PageArticleListActivity activity = articleList();
        View heart = activity.articleAdapter.getView(0, null, activity.articleList).findViewById(R.id.favoriteLayout);
        // The heart becomes selected asynchronously, hence the wait before checking it and the
        // toast.
        heart.performClick();
        waitFor(() -> heart.isSelected());
        assertEquals("\u5df2\u6dfb\u52a0\u6536\u85cf\uff01", ShadowToast.getTextOfLatestToast());

        PageCollectListActivity collect = Robolectric.buildActivity(PageCollectListActivity.class,
                new Intent(activity, PageCollectListActivity.class)).setup().get();
        waitFor(() -> collect.collectAdapter.getCount() == 1);
        assertEquals("\u6625\u8282\u6d3b\u52a8\u5f00\u542f", text(collect.collectAdapter, collect.listView, 0, R.id.title));
        Intent open = clickRow(collect, collect.listView, collect.collectAdapter, 0);
        // A row opened from the favourites carries isFavoriteList, and the article page then loads
        // its HTML with the article URL as base.
        assertTrue(open.getBooleanExtra("isFavoriteList", false));
        ArticleActivity2 page = Robolectric.buildActivity(ArticleActivity2.class, open).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("http://www.gamesite.example/article/1", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h1>\u6625\u8282\u6d3b\u52a8\u5f00\u542f</h1>"));

        // mark is a row view built once and kept; it is tapped again later even though the list
        // redraws in between.
        View mark = collect.collectAdapter.getView(0, null, collect.listView).findViewById(R.id.clickableContent);
        mark.performClick();
        waitFor(() -> !mark.isSelected());
        assertFalse(MainApp.getInstance().favoriteDb.isFavorite(1));
        // the list redraws on the change it sent: the row stays, no longer a favourite
        assertFalse(collect.collectAdapter.getView(0, null, collect.listView).findViewById(R.id.clickableContent).isSelected());
        // A freshly bound row on the article list also shows the removal made from the favourites
        // screen.
        assertFalse(activity.articleAdapter.getView(0, null, activity.articleList).findViewById(R.id.favoriteLayout).isSelected());
        PageCollectListActivity again = Robolectric.buildActivity(PageCollectListActivity.class,
                new Intent(activity, PageCollectListActivity.class)).setup().get();
        // A new favourites screen with nothing stored hides its header and shows no rows.
        waitFor(() -> again.headerLayout.getVisibility() == View.GONE);
        assertEquals(0, again.collectAdapter.getCount());

        mark.performClick();
        waitFor(() -> mark.isSelected());
        assertTrue(MainApp.getInstance().favoriteDb.isFavorite(1));
        PageCollectListActivity back = Robolectric.buildActivity(PageCollectListActivity.class,
                new Intent(activity, PageCollectListActivity.class)).setup().get();
        waitFor(() -> back.collectAdapter.getCount() == 1);
    }

    @Test
    public void heartsTappedAtOnceToggleEachTheirOwnRowOnce() throws Exception {
        PageArticleListActivity activity = articleList();
        View first = activity.articleAdapter.getView(0, null, activity.articleList).findViewById(R.id.favoriteLayout);
        View second = activity.articleAdapter.getView(1, null, activity.articleList).findViewById(R.id.favoriteLayout);
        // Clears toasts from earlier steps so the count below covers only these taps.
        ShadowToast.reset();
        first.performClick();
        // A second tap on the same heart before anything settles must not undo the first: the test
        // expects both hearts selected and only two toasts for three taps.
        first.performClick();
        second.performClick();
        FreshApp.settle();
        assertTrue(first.isSelected() && second.isSelected());
        assertTrue(MainApp.getInstance().favoriteDb.isFavorite(1) && MainApp.getInstance().favoriteDb.isFavorite(2));
        assertEquals(2, ShadowToast.shownToastCount());

        PageCollectListActivity collect = Robolectric.buildActivity(PageCollectListActivity.class,
                new Intent(activity, PageCollectListActivity.class)).setup().get();
        waitFor(() -> collect.collectAdapter.getCount() == 2);
        View a = collect.collectAdapter.getView(0, null, collect.listView).findViewById(R.id.clickableContent);
        View b = collect.collectAdapter.getView(1, null, collect.listView).findViewById(R.id.clickableContent);
        // Both removals are started before settling, and each must take effect on its own row.
        a.performClick();
        b.performClick();
        FreshApp.settle();
        assertFalse(a.isSelected() || b.isSelected());
        assertFalse(MainApp.getInstance().favoriteDb.isFavorite(1) || MainApp.getInstance().favoriteDb.isFavorite(2));
    }

    @Test
    public void videoListShowsItsChannelAndTabsSwitchIt() throws Exception {
        PageVideoListActivity activity = Robolectric.buildActivity(PageVideoListActivity.class,
                channel(PageVideoListActivity.class, 21, VIDEOS)).setup().get();
        waitFor(() -> activity.adapter.getCount() == 1);
        assertEquals("\u718a\u732b\u9152\u4ed9\u89c6\u9891", text(activity.adapter, activity.listView, 0, R.id.id_item_title));
        assertEquals("2014-05-06", text(activity.adapter, activity.listView, 0, R.id.id_item_date));

        activity.findViewById(R.id.button_video_game).performClick();
        // The count was already 1 before the switch, so the wait also checks that the data source
        // now uses channel 23.
        waitFor(() -> activity.adapter.getCount() == 1 && activity.dataSource.getChannel().id == 23);
        assertEquals("\u82f1\u96c4\u4ecb\u7ecd\u5c0f\u9e7f", text(activity.adapter, activity.listView, 0, R.id.id_item_title));
        assertTrue(activity.findViewById(R.id.button_video_game).isSelected());
        assertFalse(activity.findViewById(R.id.button_video_index).isSelected());
        assertEquals("XV22", clickRow(activity, activity.listView, activity.adapter, 0).getStringExtra("acId"));
    }

    @Test
    public void searchFindsTheMatchingTitlesAndSaysWhenNoneMatch() throws Exception {
        PageVideoListActivity videos = Robolectric.buildActivity(PageVideoListActivity.class,
                channel(PageVideoListActivity.class, 21, VIDEOS)).setup().get();
        videos.findViewById(R.id.button_search).performClick();
        PageSearchActivity activity = Robolectric.buildActivity(PageSearchActivity.class,
                shadowOf(videos).getNextStartedActivity()).setup().get();
        View header = ((ViewGroup) ((HeaderViewListAdapter) activity.listView.getAdapter()).getView(0, null, activity.listView)).getChildAt(0);
        // Before any search, the first child of the list's header is hidden.
        assertEquals(View.GONE, header.getVisibility());

        activity.searchInput.setText("\u89c6\u9891");
        activity.searchButton.performClick();
        // Two titles contain the term. Waiting for the button to be enabled as well as for the
        // count ties the toast checked next to this search.
        waitFor(() -> activity.searchButton.isEnabled() && activity.adapter.getCount() == 2);
        assertEquals("\u641c\u7d22\u5b8c\u6210", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        Intent open = clickRow(activity, activity.listView, activity.adapter, 0);
        // This result is the video article, yet it opens the article page rather than the player,
        // unlike a channel list row.
        assertEquals(ArticleActivity2.class.getName(), open.getComponent().getClassName());
        assertEquals("\u6d3b\u52a8\u89c6\u9891", open.getStringExtra("title"));

        activity.searchInput.setText("\u65e0\u6b64\u6587\u7ae0");
        activity.searchButton.performClick();
        waitFor(() -> activity.searchButton.isEnabled() && activity.adapter.getCount() == 0);
        assertEquals("\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6587\u7ae0", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.listView.getVisibility());
    }

    @Test
    public void pullingRefreshesAndTheEndLoadsMore() throws Exception {
        StringBuilder more = new StringBuilder();
        // Ten articles, ids 110 down to 101, each followed by the comma that articles requires;
        // the channel then holds 12.
        for (int id = 110; id > 100; id--)
            more.append(article(id, "\u653b\u7565" + id, "")).append(',');
        articles(more.toString());
        PageArticleListActivity activity = articleList();
        // Only 10 of the 12 come in the first page; onLoadMore fetches the remaining two.
        assertEquals(10, activity.articleAdapter.getCount());
        activity.onLoadMore();
        waitFor(() -> activity.articleAdapter.getCount() == 12);

        // Article 111 is put on top of the same list, so the refreshed first page has exactly one
        // title not seen before.
        articles(article(111, "\u65b0\u653b\u7565", "") + "," + more);
        activity.onRefresh();
        waitFor(() -> activity.articleLoader.newCount == 1);
        assertEquals("\u65b0\u653b\u7565", text(activity.articleAdapter, activity.articleList, 0, R.id.id_item_title));
        // Refreshing keeps only the first page and drops the two rows loaded by onLoadMore.
        assertEquals(10, activity.articleAdapter.getCount());
    }

    @Test
    public void pullingTheFavouritesBringsThoseTheServerKeepsForTheDevice() throws Exception {
        // favorites.json is keyed by device id, so ANDROID_ID is set to match the key the file
        // uses.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        write("favorites.json", "{\"dev1\":[{\"id\":9,\"title\":\"\u540c\u6b65\u6536\u85cf\",\"url\":\"http://www.gamesite.example/article/9\","
                + "\"posttime\":\"2014-05-07 09:00\",\"channelId\":4,\"channelName\":\"\u6d3b\u52a8\"}]}");
        PageCollectListActivity collect = Robolectric.buildActivity(PageCollectListActivity.class).setup().get();
        // Before a refresh the screen shows no rows, even though the server holds one for this
        // device.
        waitFor(() -> collect.headerLayout.getVisibility() == View.GONE);
        assertEquals(0, collect.collectAdapter.getCount());

        collect.onRefresh();
        waitFor(() -> collect.collectAdapter.getCount() == 1);
        assertEquals("\u540c\u6b65\u6536\u85cf", text(collect.collectAdapter, collect.listView, 0, R.id.title));
        // The pulled favourite is stored locally with its channel id, 4 as given in the file.
        assertEquals(4, MainApp.getInstance().favoriteDb.getChannelId(9));
    }
}
