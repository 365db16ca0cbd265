/*
 * Finishes PageVideoListActivity when its back button is clicked.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class PageVideoListBackClickListener implements View.OnClickListener
{
	final PageVideoListActivity activity;

	PageVideoListBackClickListener(PageVideoListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}
