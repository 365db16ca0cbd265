/*
 * Shares the loaded package's ShareInfo through ShareHelper when the header share button is
 * clicked; before the info has loaded, the click does nothing.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.lib.share.ShareHelper;

/**
 * 分享
 *
 */
class ShareClickListener implements View.OnClickListener{

	final LiBaoDetailActivity activity;
	
	public ShareClickListener(LiBaoDetailActivity liBaoDetailActivity) {
		this.activity = liBaoDetailActivity;
	}
	
	/**
	 * 点击分享按钮
	 */
	@Override
	public void onClick(View view) {
    	if (activity.libaoInfo != null) {
    		ShareHelper.share(activity, activity.libaoInfo.ShareInfo);
        }
	}

}
