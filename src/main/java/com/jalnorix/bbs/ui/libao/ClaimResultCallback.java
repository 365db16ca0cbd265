/*
 * Handles the server reply to a claim request started by BuyClickListener. A null reply is
 * ignored, and Code -1 opens the login screen. Any other nonzero code shows Reason, except that a
 * Reason mentioning phone binding opens the mobile-update screen. Code 0 marks the foot button as
 * claimed and grey, broadcasts an action for other receivers and shows a success toast.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Intent;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LingTaoResultJson;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.bbs.ui.user.UpdateMobileActivity;
import com.jalnorix.lib.util.ToastUtil;

/**
 * 领取返回结果
 */
class ClaimResultCallback implements ResultCallback {

	final LiBaoDetailActivity activity;
	
	public ClaimResultCallback(LiBaoDetailActivity liBaoDetailActivity) {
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
                    // Phone binding is detected by matching text in Reason, so this branch depends
                    // on the server's wording.
                    if (lingTaoResultJson.Reason.contains("绑定手机号码"))
                    {
                        ToastUtil.show(activity.context,"礼包领取需要绑定手机号码");
                        activity.context.startActivity(new Intent(activity.context, UpdateMobileActivity.class));
                    }
                    else
                        ToastUtil.show(activity.context, lingTaoResultJson.Reason);
                }
            } else {
                // Only the button is updated here; the activity's stored libaoInfo still holds the
                // state from before the claim.
                activity.footButton.setText("已领取");
                activity.footButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_color));
                //领取成功
                ToastUtil.sendBroadcast(activity.context,"com.jalnorix.bbs.action.LiBaoLingQu");
                ToastUtil.show(activity.context,"领取成功！");
            }
        }
    }

}
