/*
 * Closes the CenterWebCenterActivity it was built with by calling finish on it when the clicked
 * view is tapped.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class CenterWebBackClickListener implements View.OnClickListener {

	final CenterWebCenterActivity activity;

	CenterWebBackClickListener(CenterWebCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
