/*
 * Closes the MsgPrivateDetailActivity it was built with by calling finish when the back view is
 * clicked.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class MsgPrivateDetailBackClickListener implements View.OnClickListener {

	final MsgPrivateDetailActivity activity;

	MsgPrivateDetailBackClickListener(MsgPrivateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
