/*
 * Opens the search page from the video list.
 */
package com.jalnorix.dtcq.app;

import android.content.Intent;
import android.view.View;

class PageVideoListSearchClickListener implements View.OnClickListener
{
	final PageVideoListActivity activity;

	PageVideoListSearchClickListener(PageVideoListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Each click starts a new PageSearchActivity.
		activity.startActivity(new Intent(activity.self, PageSearchActivity.class));
	}
}
