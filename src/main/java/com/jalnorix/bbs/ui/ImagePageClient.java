/*
 * Intercepts every link in the image viewer page. The bare "img" href around the picture finishes
 * the activity, and any other link is swallowed without loading.
 */
package com.jalnorix.bbs.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ImagePageClient extends WebViewClient {
    final ImagePageTask task;

    ImagePageClient(ImagePageTask task) {
        this.task = task;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //用户点击了图像后，返回前一个页面
        if (url.equals("img")) {
            task.activity.finish();
        }
        return true;
    }
}
