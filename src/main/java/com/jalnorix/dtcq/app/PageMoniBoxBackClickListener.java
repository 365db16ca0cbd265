/*
 * Finishes the PageMoniBoxActivity when its back button is clicked.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class PageMoniBoxBackClickListener implements View.OnClickListener
{
	final PageMoniBoxActivity activity;

	PageMoniBoxBackClickListener(PageMoniBoxActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}
