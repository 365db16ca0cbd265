package com.jalnorix.dtcq.app;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.liux.app.util.StringUtils;
import com.liux.app.widget.LoadingDialog;

class PageHandBookWebViewClient extends WebViewClient
{
	final PageHandBookActivity activity;

	PageHandBookWebViewClient(PageHandBookActivity activity)
	{
		super();

		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (!StringUtils.isEmpty(url))
		{
			if (url.startsWith("tq://close"))
			{
				activity.finish();
				return true;
			}
		}

		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		if (activity.progressDialog == null)
			activity.progressDialog = new LoadingDialog(activity.self);

		activity.progressDialog.setMessage("正在加载···");
		// The dialog's touch-outside setting is left at its default here.
		activity.progressDialog.show();

		super.onPageStarted(view, url, favicon);
	}
}
