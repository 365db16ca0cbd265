package com.jalnorix.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.db.entity.PostType;
import com.jalnorix.bbs.db.entity.UserStatu;
import com.jalnorix.bbs.http.api.ArticleInfoApi;
import com.jalnorix.bbs.http.api.ForumListApi;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.util.CacheUtils;
import com.jalnorix.standin.Await;
import com.jalnorix.standin.ForumData;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import javax.imageio.ImageIO;

/** Publishing a topic from a board, with the album and gallery picker over MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class ForumPublishActivityTest {
    StandInServer server;
    /**
     * The copied data directory; the test also writes its picked photo here.
     */
    File data;

    @Before
    public void start() throws Exception {
        FreshApp.reset();
        data = ForumData.copy();
        server = StandInServer.startAll(data);
        FreshApp.signIn("阿星", "star123");
    }

    @After
    public void stop() {
        FreshApp.settle();
        server.stop();
        // AppConfig and CacheUtils hold static state, so login and cache are cleared by hand to
        // keep it from reaching the next test.
        AppConfig.loggedIn = false;
        AppConfig.currentUser = null;
        CacheUtils.clear();
    }

    static ForumPublishActivity open(String... types) {
        UserStatu status = new UserStatu();
        status.TypesCanPost = new ArrayList<PostType>();
        for (int i = 0; i < types.length; i++) {
            PostType type = new PostType();
            // Ids start at 1, so open("讨论", "攻略") gives 讨论 id 1 and 攻略 id 2. open() with no names
            // gives an empty list, the no-right case.
            type.Id = i + 1;
            type.Name = types[i];
            status.TypesCanPost.add(type);
        }
        return Robolectric.buildActivity(ForumPublishActivity.class,
                new Intent().putExtra("id", "10").putExtra("data", status)).setup().get();
    }

    @Test
    public void topicWithTypeTextAndPickedImageAppearsInItsBoard() throws Exception {
        final ForumPublishActivity activity = open("讨论", "攻略");
        activity.typeView.performClick();
        // Item 1 in the type dialog is the second name passed to open.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("攻略", activity.typeView.getText().toString());
        activity.titleEdit.setText("小鹿的进阶攻略二");
        activity.contentEdit.setText("先升技能再升装备");

        shadowOf(activity.imageGrid).performItemClick(0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(data, "photo.png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The picked photos go back through the photos_return cache entry, so it is filled before
        // receiveResult, which delivers a null data intent.
        CacheUtils.put("photos_return", new LinkedList<Photo>(Arrays.asList(new Photo(photo.getPath(), 1))));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        // The grid count of 2 is the one picked photo plus one further cell.
        assertEquals(2, activity.imageGrid.getAdapter().getCount());

        activity.findViewById(R.id.btn_publish_submit).performClick();
        Await.until(activity::isFinishing);
        // Fetches the board listing with ForumListApi, then finds the new topic by its title.
        ForumInfoListResponse board = (ForumInfoListResponse) Await.result(cb -> new ForumListApi(activity, "10").loadForumList("10", 2, cb));
        Article topic = null;
        for (Article a : board.List)
            if ("小鹿的进阶攻略二".equals(a.Title))
                topic = a;
        final String id = topic.Id;
        ArticleInfoResponse info = (ArticleInfoResponse) Await.result(cb -> new ArticleInfoApi(activity).loadArticleInfo(id, cb));
        assertTrue(info.MainPost.Body.contains("先升技能再升装备"));
        // The topic's detail must hold the typed body and exactly one image, the uploaded photo.
        assertEquals(1, info.MainPost.Images.size());
    }

    @Test
    public void formIsCheckedWithTheCodesOwnMessages() {
        ForumPublishActivity activity = open("讨论");
        activity.titleEdit.setText("短标题");
        activity.contentEdit.setText("内容");
        activity.findViewById(R.id.btn_publish_submit).performClick();
        // The title is checked first: 短标题 has 3 characters, under the 5 named in the toast.
        assertEquals("标题太短，不要少于5个字", ShadowToast.getTextOfLatestToast());
        activity.titleEdit.setText("足够长的标题");
        activity.contentEdit.setText("");
        activity.findViewById(R.id.btn_publish_submit).performClick();
        // With a valid title and empty content and no image, the second check fires.
        assertEquals("请输入内容或添加图片", ShadowToast.getTextOfLatestToast());
        // isPosting stays false, so a failed check never starts a post.
        assertFalse(activity.isPosting);

        // With no types the user may post in none, so even a valid title gets the no-right toast.
        ForumPublishActivity noRight = open();
        noRight.titleEdit.setText("足够长的标题");
        noRight.findViewById(R.id.btn_publish_submit).performClick();
        assertEquals("您没有权限在此板块发帖", ShadowToast.getTextOfLatestToast());
    }
}
