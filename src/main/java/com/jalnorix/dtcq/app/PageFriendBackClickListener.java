/*
 * Passes the back button to the web page by calling its back() script function.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class PageFriendBackClickListener implements View.OnClickListener
{
	final PageFriendActivity activity;

	PageFriendBackClickListener(PageFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.webView.loadUrl("javascript:back();");
	}

}
