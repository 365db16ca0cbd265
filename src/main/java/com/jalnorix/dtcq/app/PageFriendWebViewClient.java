package com.jalnorix.dtcq.app;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

import com.jalnorix.bbs.util.Navigator;
import com.liux.app.util.StringUtils;
import com.liux.app.widget.LoadingDialog;

class PageFriendWebViewClient extends WebViewClient
{
	final PageFriendActivity activity;

	PageFriendWebViewClient(PageFriendActivity activity)
	{
		super();

		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		System.out.println("url==" + url);
		if (!StringUtils.isEmpty(url))
		{
			if (url.startsWith("tq://close"))
			{
				activity.finish();
				return true;
			}
			else if (url.startsWith("tq://fwstatus"))
			{
				if (url.contains("/1"))
				{
					activity.loadingView
							.setBackgroundResource(R.drawable.fwstatus_1);
				}
				else if (url.contains("/2"))
				{
					// 状态2不修改背景
				}
				else if (url.contains("/3"))
				{
					activity.loadingView
							.setBackgroundResource(R.drawable.fwstatus_3);
				}
				else if (url.contains("/4"))
				{
					activity.loadingView
							.setBackgroundResource(R.drawable.fwstatus_4);
				}
				return true;
			}
			else if (url.startsWith("tq://login"))
			{
				try
				{
					// The whole url is decoded before the prefix is stripped, so "tq%3A//login/x"
					// still becomes "x".
					String loginUrl = URLDecoder.decode(url, "utf-8")
							.replace("tq://login/", "");
					Navigator.openLogin(activity.self, loginUrl);
					return true;
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					return true;
				}
			}
			else if (url.startsWith("tq://toast"))
			{
				try
				{
					String msg = URLDecoder.decode(url, "utf-8")
							.replace("tq://toast/", "");
					activity.showToast(msg);
					return true;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return true;
				}
			}
		}

		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		if (activity.progressDialog != null)
		{
			activity.progressDialog.dismiss();
		}

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		// The dialog is created once per activity and reused for later pages.
		if (activity.progressDialog == null)
			activity.progressDialog = new LoadingDialog(activity.self);

		activity.progressDialog.setMessage("正在加载···");
		// A touch outside the dialog does not dismiss it; only onPageFinished does.
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl)
	{
		// 转义后再写入脚本中的字符串
		String safeUrl = failingUrl == null ? null : failingUrl
				.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");
		// The backslash is escaped first so the backslashes added for quotes are not doubled; a'b
		// becomes a\'b inside the script string.
		String html = "<html><script>function back(){location.href='tq://close'} function reload(){location.href='" + safeUrl
				+ "';}</script><body><h2>页面加载出错啦！</h2><a href='#' onclick='reload();'>重试</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<a href='#' onclick='back();'>返回</a></body></html>";

		activity.webView
				.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
}
