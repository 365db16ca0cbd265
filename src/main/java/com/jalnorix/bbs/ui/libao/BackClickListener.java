/*
 * Closes the detail activity when the header back button, which initViews wires to this listener,
 * is clicked.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final LiBaoDetailActivity activity;
	
	public BackClickListener(LiBaoDetailActivity liBaoDetailActivity) {
		this.activity = liBaoDetailActivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
