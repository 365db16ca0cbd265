/*
 * Handles the reply to a code-search request from BuyClickListener. A null reply is ignored, Code
 * -1 opens the login screen, and any other nonzero code shows Reason. On Code 0 the returned codes
 * appear in a new CodesDialog; when the array is null or empty, a toast says that no code was
 * found.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Intent;

import com.jalnorix.bbs.db.entity.LingTaoResultJson;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.lib.util.ToastUtil;

/**
 * 淘号返回结果
 */
class CodesResultCallback implements ResultCallback{

	final LiBaoDetailActivity activity;
	
	public CodesResultCallback(LiBaoDetailActivity liBaoDetailActivity) {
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

                // The null test runs first, so the length is read only when the array exists.
                if ( lingTaoResultJson.Result.Codes == null ||  lingTaoResultJson.Result.Codes.length==0)
                {
                	ToastUtil.show(activity.context,"没淘到号");
                }
                else
                {
                	// A new dialog is built for every successful reply.
                	CodesDialog codesDialog = new CodesDialog(activity.context);
                    codesDialog.setCodes(lingTaoResultJson.Result.Codes);
                    codesDialog.show();
                }
            }
        }

    }

}
