package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnorix.bbs.util.Navigator;

import java.net.URLDecoder;

class HtmlPageWebClient extends WebViewClient {

    final HtmlPageActivity activity;

    HtmlPageWebClient(HtmlPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new handler is created for each page start, so several starts each trigger their own
        // reveal 300 ms later.
        DelayedShowHandler delayHandler = new DelayedShowHandler(this);
        delayHandler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ("" != url && url != null) {
            if (url.startsWith("api://")) {
                try {
                    url = URLDecoder.decode(url.replace("api://", ""), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(activity.context, HtmlPageActivity.class);
                // No "title" extra is passed, so the new screen's loading text is null.
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return true;
            }

            if (url.startsWith("img://")) {
                try {
                    url = URLDecoder.decode(url.replace("img://", ""), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(activity.context, ImageActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return true;
            }

            if (url.startsWith("tq://") || url.startsWith("http://tools.example/")) {
                if (url.startsWith("tq://")) {
                    try {
                        url = URLDecoder.decode(url.replace("tq://", ""), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Navigator.openUrl(activity.context, url);
                return true;
            }

            if (url.startsWith("video://") || url.startsWith("http://v.youku.com/") && url.endsWith("/v.m3u8")) {
                if (url.startsWith("video://")) {
                    try {
                        url = URLDecoder.decode(url.replace("video://", ""), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Navigator.openUrl(activity.context, url);
            } else {
                Navigator.openUrl(activity.context, url);
            }
        }

        // Also reached for a null url, with nothing done.
        return true;
    }
}
