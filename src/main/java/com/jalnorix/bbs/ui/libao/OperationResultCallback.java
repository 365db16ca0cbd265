/*
 * Handles the reply to a reserve request from BuyClickListener. A null reply is ignored, Code -1
 * opens the login screen, other nonzero codes show the server's Reason, and Code 0 shows a success
 * toast.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Intent;

import com.jalnorix.bbs.db.entity.LingTaoResultJson;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.lib.util.ToastUtil;

/**
 * 处理预定callback
 *
 */
class OperationResultCallback implements ResultCallback {

	final LiBaoDetailActivity activity;
	
	public OperationResultCallback(LiBaoDetailActivity liBaoDetailActivity) {
		this.activity = liBaoDetailActivity;
	}
	
	@Override
    public void onResult(Object result) {

        LingTaoResultJson lingTaoResultJson = (LingTaoResultJson) result;
        if (lingTaoResultJson != null) {
            if (lingTaoResultJson.Code != 0) {
                if (lingTaoResultJson.Code == -1) {
                    activity.context.startActivity(new Intent(activity.context, ForumLoginActivity.class));
                } else {
                    ToastUtil.show(activity.context, lingTaoResultJson.Reason);
                }
            } else {
            	// Unlike a successful claim, a successful reserve does not change the foot button,
            	// which keeps its label until updateFootButton runs again.
            	ToastUtil.show(activity.context,"操作成功！");
            }
        }

    }

}
