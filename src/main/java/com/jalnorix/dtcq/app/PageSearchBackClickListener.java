/*
 * Finishes PageSearchActivity when its back button is clicked.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class PageSearchBackClickListener implements View.OnClickListener
{
	final PageSearchActivity activity;

	PageSearchBackClickListener(PageSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
