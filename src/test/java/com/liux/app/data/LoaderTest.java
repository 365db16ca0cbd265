/*
 * Checks the data loaders against StandInServer serving a per-test data copy. It covers
 * ArticleDataSource paging, refresh counting and the saved first page, and failure without a
 * server. It also covers BannerLoader keeping banners for the next start and ConfigLoader's
 * shipped versus fetched config.
 */
package com.liux.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.jalnorix.standin.ContentData;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;
import com.liux.app.json.ChannelInfo;
import com.liux.app.util.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    /**
     * The query holds the channel name that is also that channel's key in articles.json, as
     * addArticle uses below.
     */
    static final String HOME = "http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=\u5200\u5854\u4f20\u5947";
    StandInServer server;
    File data;

    @Before
    public void start() throws Exception {
        FreshApp.reset();
        data = ContentData.copy();
        server = StandInServer.startAll(data);
        // Each test gets a new local storage folder, so nothing saved earlier is found and canLoad
        // starts false.
        StoragePaths.dataPath = Files.createTempDirectory("local").toString();
    }

    @After
    public void stop() {
        FreshApp.settle();
        server.stop();
    }

    ArticleDataSource source(String url) {
        ChannelInfo channel = new ChannelInfo();
        channel.id = 1;
        channel.url = url;
        return new ArticleDataSource(RuntimeEnvironment.getApplication(), channel, false);
    }

    @Test
    public void channelPagesRefreshCountsNewAndKeepsFirstPage() throws Exception {
        ArticleDataSource list = source(HOME);
        assertFalse(list.canLoad());
        assertTrue(list.needsRefresh());
        assertTrue(list.refresh());
        // The first page holds 10 articles; loadMore adds the last 2, making 12, after which
        // hasMore is false.
        assertEquals(10, list.getSize());
        assertEquals("\u5c0f\u9e7f\u8fdb\u9636\u653b\u7565\u7b2c1\u671f", list.getItem(0).title);
        assertTrue(list.hasMore());
        assertTrue(list.loadMore());
        assertEquals(12, list.getSize());
        assertFalse(list.hasMore());
        assertFalse(list.needsRefresh());

        // Article 500 goes to the top of this channel, so the next refresh counts one new item and
        // resets the list to a first page of 10.
        ContentData.addArticle(data, "\u5200\u5854\u4f20\u5947", 500, "new");
        assertTrue(list.refresh());
        assertEquals(1, list.newCount);
        assertEquals(10, list.getSize());
        assertEquals("new", list.getItem(0).title);

        // A second source for the same channel finds the saved first page and loads it with the
        // new article on top.
        ArticleDataSource again = source(HOME);
        assertTrue(again.canLoad());
        assertTrue(again.load());
        assertEquals("new", again.getItem(0).title);
    }

    @Test
    public void unreachableServerFailsAndKeepsTheList() {
        ArticleDataSource list = source(HOME);
        assertTrue(list.refresh());
        // With the server down, refresh and loadMore fail but the 10 loaded items stay; a null URL
        // fails as well.
        server.stop();
        assertFalse(list.refresh());
        assertFalse(list.loadMore());
        assertEquals(10, list.getSize());
        assertFalse(source(null).refresh());
    }

    @Test
    public void indexBannersAreKeptForTheNextStart() {
        String url = "http://www.apphost.example/api/gg/index/?g=x";
        AdLoader loader = new BannerLoader(RuntimeEnvironment.getApplication(), url);
        // load() returns an empty list here, and there is no ad info until loadBanners fetches the
        // two banners.
        assertTrue(loader.load().isEmpty());
        assertNull(loader.loadAdInfo());
        assertEquals(2, loader.loadBanners().size());
        assertEquals("web", loader.loadAdInfo().type);
        // The next loader gets banners and ad info without the server, from what the first one
        // kept.
        server.stop();
        AdLoader next = new BannerLoader(RuntimeEnvironment.getApplication(), url);
        assertEquals("\u8fdc\u5f81\u653b\u7565\u5927\u5168", next.loadBanners().get(1).title);
        assertEquals("http://www.apphost.example/img/ad.png", next.loadAdInfo().image);
    }

    @Test
    public void shippedConfigIsTheLocalFileUntilOneIsFetched() throws Exception {
        ConfigLoader loader = new ConfigLoader(RuntimeEnvironment.getApplication());
        // There is no local config yet; createLocalFile writes the shipped one, which has no
        // indeximgsize.
        assertFalse(loader.hasLocalFile());
        loader.createLocalFile();
        assertTrue(loader.loadLocal());
        assertEquals("com.jalnorix.dtcq.app.PageVideoListActivity", loader.config.pages[0].activity);
        assertNull(loader.config.indeximgsize);
        // load fetches and stores the server config, so loadLocal then reads the fetched
        // indeximgsize; once the server is gone, load fails.
        assertTrue(loader.load());
        assertTrue(loader.loadLocal());
        assertEquals("640*300", loader.config.indeximgsize);
        server.stop();
        assertFalse(loader.load());
    }
}
