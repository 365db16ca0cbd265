/*
 * Lets a broadcast steer PageFriendActivity's web view: action 0 loads redirect_url, action 1
 * reloads the page, and any other value is ignored.
 */
package com.jalnorix.dtcq.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.liux.app.util.StringUtils;

public class PageFriendReceiver extends BroadcastReceiver
{
	final PageFriendActivity activity;

	public PageFriendReceiver(PageFriendActivity activity)
	{
		super();

		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		int action = 0;
		try
		{
			// If the extras bundle or the action extra is missing, the call throws inside the try,
			// action stays 0, and the broadcast takes the load path.
			action = StringUtils.parseInt(intent.getExtras().get("action").toString(), 0);
		}
		catch (Exception e)
		{
		}
		System.out.println(action + "========action");
		if (action == 0)
		{
			// 加载url
			String url = intent.getStringExtra("redirect_url");
			// Only http or https urls are loaded; a null, empty or other-scheme redirect_url does
			// nothing.
			if (isWebUrl(url))
			{
				activity.webView.loadUrl(url);
			}
		}
		else if (action == 1)
		{
			activity.webView.reload();
		}
	}

	private static boolean isWebUrl(String url)
	{
		if (StringUtils.isEmpty(url))
		{
			return false;
		}
		String scheme = Uri.parse(url.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
}
