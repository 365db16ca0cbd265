/*
 * Loads the image viewer. doInBackground downloads the image at args[0], keeps a decoded Bitmap on
 * the activity and returns a one-cell centered table that wraps the image in an "img" link.
 * onPostExecute loads that HTML, installs ImagePageClient and swaps the loading view for the web
 * view.
 */
package com.jalnorix.bbs.ui;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.jalnorix.lib.net.HttpLoader;

/**
 * ImageActivity加载页面的后台线程
 */
class ImagePageTask extends AsyncTask<String, Void, String> {

    final ImageActivity activity;

    ImagePageTask(ImageActivity activity) {
        this.activity = activity;
    }

    protected String loadImageHtml(String... args) {
        HttpLoader pageLoader = new HttpLoader(activity, args[0]);
        byte[] buffer = pageLoader.load();
        //缓存图像
        activity.bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        StringBuilder sb = new StringBuilder();
        //生成img的html
        sb.append("<table width='100%' height='100%'><tr><td align='center'><a href='img'><img src='" + args[0] + "'/></a></td></tr></table>");
        return sb.toString();
    }

    protected void showHtml(String html) {
        activity.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        activity.webView.setWebViewClient(new ImagePageClient(this));
        activity.webView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    protected String doInBackground(String... args) {
        return loadImageHtml(args);
    }

    @Override
    protected void onPostExecute(String html) {
        showHtml(html);
    }
}
