package com.jalnorix.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.jalnorix.bbs.R;
import com.jalnorix.standin.Await;
import com.jalnorix.standin.FreshApp;
import com.jalnorix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** The html page screen, its links and the image viewer, against the stand-in portal. */
@RunWith(RobolectricTestRunner.class)
public class HtmlPageActivityTest {
    /**
     * The n=7 query selects portal/7.json; the second test swaps it for n=8 and its own file.
     */
    static final String PAGE = "http://www.portal.example/api/g/post/?n=7";
    static final String IMAGE = "http://www.portal.example/img/hero.png";
    StandInServer server;

    @Before
    public void start() throws Exception {
        FreshApp.reset();
        File data = Files.createTempDirectory("bbs-post").toFile();
        File img = new File(data, "portal/img");
        // mkdirs also creates the portal directory that 7.json is written into.
        img.mkdirs();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", new File(img, "hero.png"));
        Files.write(new File(data, "portal/7.json").toPath(), ("{\"html\":\"<p>新英雄介绍</p><img data-original='" + IMAGE + "'/>\","
                + "\"baseUrl\":\"http://api.portal.example/post/7\",\"title\":\"新英雄\",\"sharetext\":\"来看新英雄\",\"shareimg\":\"" + IMAGE + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        server = StandInServer.startAll(data);
    }

    @After
    public void stop() {
        FreshApp.settle();
        server.stop();
    }

    static HtmlPageActivity open() {
        final HtmlPageActivity activity = Robolectric.buildActivity(HtmlPageActivity.class,
                new Intent().putExtra("url", PAGE).putExtra("title", "新英雄")).setup().get();
        // Loading is asynchronous, so this waits until some html has reached the WebView.
        Await.until(() -> shadowOf(activity.webView).getLastLoadDataWithBaseURL() != null);
        return activity;
    }

    @Test
    public void pageLoadsItsHtmlAfterItsLinkedAssetsAndSharesItsText() throws Exception {
        HtmlPageActivity activity = open();
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        assertEquals("http://api.portal.example/post/7", page.baseUrl);
        // every script is closed before the body, so the page's html is body and not script text
        assertTrue(page.data, page.data.contains("</script></head><body><p>新英雄介绍</p>"));
        Matcher linked = Pattern.compile("file:///android_asset/([^\"]+)").matcher(page.data);
        int assets = 0;
        for (; linked.find(); assets++)
            activity.getAssets().open(linked.group(1)).close();
        assertEquals(4, assets);

        activity.findViewById(R.id.headview_share).performClick();
        // The share goes through a chooser, so the real share intent sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("来看新英雄"));
        // The shared link is built on the www portal host, not on the page's api base URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.portal.example/post/7"));
    }

    @Test
    public void pageWithoutABaseUrlStillShowsItsHtml() throws Exception {
        // The file is written after the server has started, into its data directory, and it is
        // still served to the screen.
        Files.write(new File(server.dataDir, "portal/8.json").toPath(), "{\"html\":\"<p>维护公告</p>\",\"title\":\"公告\"}".getBytes(StandardCharsets.UTF_8));
        // There is no title extra and no baseUrl in the JSON, yet the html must still land in the
        // body.
        HtmlPageActivity activity = Robolectric.buildActivity(HtmlPageActivity.class, new Intent().putExtra("url", PAGE.replace("n=7", "n=8"))).setup().get();
        Await.until(() -> shadowOf(activity.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("<body><p>维护公告</p>"));
    }

    @Test
    public void imageLinkOpensTheViewerAndPageLinkAnotherPage() throws Exception {
        HtmlPageActivity activity = open();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(activity.webView, "img://" + URLEncoder.encode(IMAGE, "utf-8"));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(IMAGE, viewer.getStringExtra("url"));

        final ImageActivity image = Robolectric.buildActivity(ImageActivity.class, viewer).setup().get();
        // The viewer counts as ready once its WebView shows. By then its bitmap must be loaded and
        // the loading view hidden.
        Await.until(() -> image.webView.getVisibility() == View.VISIBLE);
        assertNotNull(image.bitmap);
        assertEquals(View.GONE, image.loadingView.getVisibility());
        assertTrue(shadowOf(image.webView).getLastLoadDataWithBaseURL().data.contains("<img src='" + IMAGE + "'/>"));

        client.shouldOverrideUrlLoading(activity.webView, "api://" + URLEncoder.encode(PAGE, "utf-8"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PAGE, next.getStringExtra("url"));
    }
}
