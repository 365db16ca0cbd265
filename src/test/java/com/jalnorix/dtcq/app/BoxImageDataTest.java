/*
 * Checks that launching the app fills HomeActivity's static huangjinImages and zuanshiImages with
 * four cards each and saves both lists as XML files. It then checks that the box simulator draws
 * its grid from huangjinImages and that every card's picture is present among the assets. The
 * server and storage setup match HomeActivityTest, and the finally block cleans up even when an
 * assertion fails.
 */
package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.jalnorix.standin.ContentData;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;
import com.liux.app.util.FileUtil;
import com.liux.app.util.StoragePaths;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoxImageDataTest {
    @Test
    public void theStartCopiesBothBoxesWhoseCardsTheSimulatorDrawsWithTheirPictures() throws Exception {
        FreshApp.reset();
        StandInServer server = StandInServer.startAll(ContentData.copy());
        StoragePaths.rootPath = Files.createTempDirectory("sdcard").toString();
        // The lists are static, so they are emptied first; leftovers from earlier would otherwise
        // pass the size check before this run loads anything.
        HomeActivity.huangjinImages.clear();
        HomeActivity.zuanshiImages.clear();
        try {
            HomeActivity home = HomeActivityTest.launch();
            HomeActivityTest.waitFor(() -> HomeActivity.huangjinImages.size() == 4 && HomeActivity.zuanshiImages.size() == 4);
            assertTrue(new File(FileUtil.getLocalPath("huangjin_imgs.xml")).isFile());
            assertTrue(new File(FileUtil.getLocalPath("zuanshi_imgs.xml")).isFile());

            PageMoniBoxActivity box = Robolectric.buildActivity(PageMoniBoxActivity.class).setup().get();
            // After this tab click the grid must hold exactly four cards, and each must also be in
            // huangjinImages.
            box.findViewById(R.id.tab_search_size).performClick();
            GridView grid = (GridView) box.findViewById(R.id.grid_view);
            assertEquals(4, grid.getAdapter().getCount());
            for (int i = 0; i < 4; i++) {
                ImageInfo card = (ImageInfo) grid.getAdapter().getItem(i);
                assertTrue(HomeActivity.huangjinImages.contains(card));
            }
            for (ImageInfo card : HomeActivity.huangjinImages)
                home.getAssets().open("dtcqpic/" + card.val1).close();
            for (ImageInfo card : HomeActivity.zuanshiImages)
                home.getAssets().open("dtcqpic/" + card.val1).close();
        } finally {
            FreshApp.settle();
            server.stop();
        }
    }
}
