/*
 * Runs the app end to end against local servers rather than checking results. It launches
 * MainActivity, follows the activity that starts into HomeActivity and lets background loads
 * finish. It then prints the home list, the banner, the marquee and the cover ad. Nothing is
 * asserted, so a bad screen shows only in the output or as an exception.
 */
package com.jalnorix.dtcq.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalnorix.standin.ContentData;
import com.jalnorix.standin.StandInServer;
import com.liux.app.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The README's start command: starts the stand-in servers (on 127.0.0.1) with the data folder
 * given as -Ddata=<folder>, or else a copy of the small data set, runs the app from MainActivity
 * under Robolectric, follows the screen it starts and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String given = System.getProperty("data");
        // A missing or empty -Ddata falls back to ContentData.copy, so a run never needs a folder
        // named on the command line.
        File data = given == null || given.isEmpty() ? ContentData.copy() : new File(given);
        StandInServer server = StandInServer.startAll(data);
        // Points the app's storage root at a fresh temporary folder, so each run starts without
        // files left by an earlier one.
        StoragePaths.rootPath = Files.createTempDirectory("sdcard").toString();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // This is null if MainActivity started nothing, and the run then ends with a
            // NullPointerException on the next line.
            Intent next = shadowOf(main).getNextStartedActivity();
            System.out.println("MainActivity started " + next.getComponent().getClassName());
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            // 100 rounds of 100 ms on the main looper plus a 20 ms sleep give about 10 s of
            // simulated time and at least 2 s of real time for server replies to arrive and be
            // posted back.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            HomeFragment fragment = home.homeFragment;
            System.out.println("home list:");
            for (int i = 0; fragment != null && i < fragment.listAdapter.getCount(); i++)
                System.out.println("  " + fragment.channelData.getItem(i).posttime + "  " + fragment.channelData.getItem(i).title);
            System.out.println("banner: " + (fragment == null ? "" : fragment.bannerTitle.getText())
                    + " (" + home.banners.size() + " pictures)");
            System.out.println("marquee: " + (fragment == null ? "" : ((TextView) fragment.rootView.findViewById(R.id.marquee_text)).getText()));
            System.out.println("cover ad: " + (home.adInfo == null ? "none" : home.adInfo.image));
        } finally {
            // The servers are stopped in finally, so a failed screen does not leave them running.
            server.stop();
        }
    }
}
