/*
 * Turns a download started in the web view into an app broadcast. The URL is logged and then sent
 * under the WebDownload action with the key "downloadUrl". The download itself is left to whatever
 * receives that broadcast.
 */
package com.jalnorix.bbs.ui.user;

import android.webkit.DownloadListener;

import com.jalnorix.bbs.util.Navigator;

import java.util.HashMap;
import java.util.Map;

class CenterWebDownloadListener implements DownloadListener {
    /**
     * Only this activity's context is used, and only as the sender of the broadcast.
     */
    final CenterWebCenterActivity activity;

    CenterWebDownloadListener(CenterWebCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Navigator.log("===========>监听到下载链接："+url);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("downloadUrl", url);
        Navigator.sendBroadcastWithExtras(activity.context, "com.jalnorix.bbs.action.WebDownload", data);
    }
}
