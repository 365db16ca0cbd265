/*
 * Handles clicks on the detail screen's foot button. It reads the LiBaoInfo that updateFootButton
 * stored as the button's tag, then acts on its StatusCode by either showing a toast or sending a
 * LingTaoApi request. Each request type reports to its own activity callback, so reserve, claim
 * and code-search replies are handled separately.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoInfo;
import com.jalnorix.bbs.http.api.LingTaoApi;
import com.jalnorix.lib.util.ToastUtil;

/**
 * 执行领取，淘号，预定
 *
 */
class BuyClickListener implements View.OnClickListener{

	final LiBaoDetailActivity activity;
	
	public BuyClickListener(LiBaoDetailActivity liBaoDetailActivity) {
		this.activity = liBaoDetailActivity;
	}
	
	@Override
    public void onClick(View view) {
		// updateFootButton sets this tag before it attaches the listener, so a click always finds
		// the info from the latest load.
		LiBaoInfo libaoInfo = (LiBaoInfo) view.getTag();
		// Status codes outside 0 to 5 match no case, and the click does nothing.
		switch (libaoInfo.StatusCode) {
	         case 0://0,未开始
	             ToastUtil.show(activity.context,"未开始");
	             break;
         case 1://1,预定
             if (libaoInfo.HasJoined) {
            	 ToastUtil.show(activity.context,"已预定");
             }
             else {
            	//预定
                 new LingTaoApi(activity.context).loadLingTao(libaoInfo.Id, "yd", activity.reserveCallback);
             }
             break;
         case 2://2,领取
             // A claim is sent when the user has not joined yet, or has joined and may claim
             // again. Only a joined user who cannot claim again gets the toast.
             if (libaoInfo.CanJoineAgain || !libaoInfo.HasJoined) {
            	 //领取
                 new LingTaoApi(activity.context).loadLingTao(libaoInfo.Id, "lh", activity.claimCallback);
             } else {
            	 ToastUtil.show(activity.context,"已领取");
             }
             break;
         case 3:
        	 ToastUtil.show(activity.context,"等待淘号");
             break;
         case 4://4,淘号
             new LingTaoApi(activity.context).loadLingTao(libaoInfo.Id, "th", activity.codesCallback);
        
             break;
         case 5:
        	 ToastUtil.show(activity.context,"已结束");
             break;
     }
	}

}
