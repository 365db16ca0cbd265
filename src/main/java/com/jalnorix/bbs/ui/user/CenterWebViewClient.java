package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnorix.bbs.db.entity.ArticleInfo;
import com.jalnorix.bbs.ui.HtmlPageActivity;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

import java.net.URLDecoder;

class CenterWebViewClient extends WebViewClient {
    final CenterWebCenterActivity activity;

    CenterWebViewClient(CenterWebCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start shows the dialog and each finish dismisses it. Making it cancelable lets
        // the back key close it while a page is still loading.
        LoadingDialog.show(activity.context);
        LoadingDialog.setCancelable(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // escape the url so it cannot leave the JavaScript string literal
        String safeUrl = failingUrl == null ? null
                : failingUrl.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");
        String errorHtml = "<html><script>function back(){location.href='tq://close'} function reload(){location.href='" + safeUrl + "';}</script><body><h2>页面加载出错啦！</h2><a href='#' onclick='reload();'>重试</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<a href='#' onclick='back();'>返回</a></body></html>";
        activity.webView.loadDataWithBaseURL(null, errorHtml, "text/html", "utf-8", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Navigator.logDebug("webview_url", "######=======> webview_url: " + url);

        if ("" == url || url == null) {
            activity.webView.loadUrl(url);
            return true;
        }

        if (url.startsWith("api://")) {
            try {
                url = url.replace("api://", "");
                String param = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.startsWith("img://")) {
            try {
                url = url.replace("img://", "");
                String param = URLDecoder.decode(url, "utf-8");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //mp3播放
        else if (url.endsWith(".mp3")) {
            activity.playSound(url);
        } else if (url.startsWith("tq://")) {
            //登录
            if (url.startsWith("tq://login")) {
                try {
                    url = URLDecoder.decode(url, "utf-8");
                    String loginUrl = url.replace("tq://login/", "");
                    Navigator.openLogin(activity.context, loginUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //关闭
            else if (url.startsWith("tq://close")) {
                activity.finish();
            }
            //头像：不处理
            else if (url.startsWith("tq://avatar")) {
            }
            //编辑个人信息
            else if (url.startsWith("tq://profile")) {
                // The current user object goes to the edit screen as a serializable extra under
                // the key data.
                Intent intent = new Intent(activity.context, EditUserInfoActivity.class);
                Bundle mbundle = new Bundle();
                mbundle.putSerializable("data", AppConfig.currentUser);
                intent.putExtras(mbundle);
                activity.startActivity(intent);
            }
            //支付：不处理
            else if (url.startsWith("tq://pay")) {

            }
            //复制到剪贴板
            else if (url.startsWith("tq://clipboard")) {
                // The text after the prefix is copied without URL decoding, so escapes such as %20
                // stay in the copied text.
                url = url.replace("tq://clipboard/", "");
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(url);
            }
            //Toast：只解码参数
            else if (url.startsWith("tq://toast")) {
                try {
                    url = url.replace("tq://toast/", "");
                    String param = URLDecoder.decode(url, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //分享
            else if (url.startsWith("tq://share")) {//tq://share/?text=11&img=2&url=3
                try {
                    url = url.replace("tq://share/?", "");
                    url = URLDecoder.decode(url, "utf-8");
                    String[] args = url.split("&");
                    ArticleInfo share = new ArticleInfo();
                    for (String arg : args) {
                        String[] p = arg.split("=");
                        if ("text".equals(p[0])) {
                            share.weibotext = p[1];

                        } else if ("img".equals(p[0])) {
                            share.weiboimg = p[1];

                        } else if ("url".equals(p[0])) {
                            share.visiturl = p[1];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (url.startsWith("tq://point")) {
                Navigator.sendBroadcastAction(activity.context, "com.jalnorix.bbs.action.WebCheckin");

                Navigator.sendBroadcastAction(activity.context, "com.jalnorix.bbs.action.WebCheckinMain");

            }

            //图片上传
            else if (url.startsWith("tq://uploadimage")) {
                try {
                    activity.uploadCallback = URLDecoder.decode(url.replace("tq://uploadimage/?g=", ""), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (url.startsWith("tq://hidebar")) {
                activity.rootLayout.setVisibility(View.GONE);
            }


        } else if (url.startsWith("http://www.portal.example") && url.endsWith(".html")) {
            url = url.replace("http://www.portal.example/", "").replace(".html", "");
            activity.startActivity(new Intent(activity.context, HtmlPageActivity.class)
                    .putExtra("url", String.format("http://www.portal.example/api/g/post/?n=%s", url)));
        } else if (url.startsWith("http://v.youku.com/v_show/id_") && url.endsWith(".html")) {
            url = url.replace("http://v.youku.com/v_show/id_", "").
                    replace(".html", "");
            String youku = String.format("http://v.youku.com/player/getRealM3U8/vid/%s/type/mp4/v.m3u8", url);
        } else if (url.startsWith("http://") && url.endsWith("/Account")) {//打开个人信息
            // When the title was cut, this screen closes instead of opening the user info
            // screen.
            if (activity.titleMarked) {
                activity.finish();
            } else {
                Navigator.openUserInfo(activity.context, 0);
            }

        } else if (url.startsWith("http://app.portal.example/Game/Plugin/")) {
            url = url.replace("http://app.portal.example/Game/Plugin/", "http://app.portal.example/Game/PluginBox/");
            activity.webView.loadUrl(url);
        } else {
            activity.webView.loadUrl(url);
        }
        // Every path returns true, so the WebView never navigates by itself. All loading goes
        // through the explicit loadUrl calls above.
        return true;
    }

}
