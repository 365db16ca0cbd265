package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The forum the browse tests start the stand-in with: forum 10 "刀塔传奇" (types 1 讨论, 2 攻略) with
 * sub-forum 11 and 25 topics (t1..t25, t1 pinned, t25 a headline, odd ones of type 2), topic t1
 * with 25 replies, forum 20 in a second zone, a topic banner and a gift-pack banner, hot words.
 */
class BrowseData extends ExternalResource {
    StandInServer server;

    /** Each test starts the stand-in with this forum, and lets its screens' work end before it stops. */
    @Override
    protected void before() throws Throwable {
        server = start();
    }

    @Override
    protected void after() {
        FreshApp.settle();
        // Dismisses a loading dialog left open by a screen, so it does not carry into the next
        // test.
        LoadingDialog.dismiss();
        server.stop();
    }

    static StandInServer start() throws Exception {
        // Resets the app first, then builds the topics array as one comma-joined string.
        FreshApp.reset();
        StringBuilder topics = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            StringBuilder replies = new StringBuilder();
            // The condition includes i == 1, so only topic t1 gets replies (25 of them); every
            // other topic's Replies array stays empty.
            for (int r = 1; i == 1 && r <= 25; r++)
                replies.append(r > 1 ? "," : "").append("{\"Author\":2,\"Body\":\"reply ").append(r).append("\"}");
            // A comma is added before every topic but the first. For example, i = 3 gives
            // PostTypeId 2 (odd), IsTop false and IsRotate false, while i = 25 is the one
            // headline.
            topics.append(i > 1 ? "," : "").append(String.format(
                    "{\"Id\":\"t%d\",\"ForumId\":\"10\",\"PostTypeId\":%d,\"Title\":\"topic %d\",\"Body\":\"body %d\","
                            + "\"Author\":1,\"CreateTime\":\"2026-11-%02dT10:00:00\",\"IsTop\":%b,\"IsRotate\":%b,\"Replies\":[%s]}",
                    i, i % 2 == 1 ? 2 : 1, i, i, i, i == 1, i == 25, replies));
        }
        String json = "{\"users\":[{\"Id\":1,\"Nickname\":\"star\",\"Password\":\"star123\"},"
                + "{\"Id\":2,\"Nickname\":\"deer\",\"Password\":\"deer456\"}],"
                + "\"forums\":[{\"Id\":\"10\",\"Name\":\"刀塔传奇\",\"PostTypes\":[{\"Id\":1,\"Name\":\"讨论\"},{\"Id\":2,\"Name\":\"攻略\"}]},"
                + "{\"Id\":\"11\",\"Name\":\"刀塔攻略区\",\"ParentId\":\"10\"},{\"Id\":\"20\",\"Name\":\"综合讨论\"}],"
                + "\"zones\":[{\"Name\":\"热门游戏\",\"Forums\":[\"10\",\"11\"]},{\"Name\":\"综合\",\"Forums\":[\"20\"]}],"
                + "\"sliders\":[{\"Id\":\"1\",\"Title\":\"新版本前瞻\",\"Slider\":\"\",\"Sub\":\"bbs\",\"Type\":\"Topic\"},"
                + "{\"Id\":\"5\",\"Title\":\"新手礼包\",\"Slider\":\"\",\"Sub\":\"ka\",\"Type\":\"Activity\"}],"
                + "\"topics\":[" + topics + "],\"hotWords\":[\"刀塔\",\"攻略\",\"topic\"]}";
        // Each call gets its own temp directory, so no test shares a data file with another.
        File dir = Files.createTempDirectory("bbs-browse").toFile();
        Files.write(new File(dir, "forum.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        return StandInServer.startAll(dir);
    }
}
