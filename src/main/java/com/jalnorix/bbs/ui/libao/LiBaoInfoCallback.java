/*
 * Fills the detail activity from a loaded LiBaoInfo, or shows a failure message when the result is
 * null. It stores the result on the activity and loads the game icon with the activity's image
 * options. It then sets the texts, a progress bar of remaining items with a percentage, the points
 * needed and a hint line. Finally it updates the foot button and swaps the loading view for the
 * content.
 */
package com.jalnorix.bbs.ui.libao;

import android.text.Html;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.bbs.db.entity.LiBaoInfo;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.util.StringUtils;

/**
 * 查询礼包信息
 *
 */
class LiBaoInfoCallback implements ResultCallback {

	final LiBaoDetailActivity activity;
	
	public LiBaoInfoCallback(LiBaoDetailActivity liBaoDetailActivity) {
		this.activity = liBaoDetailActivity;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void onResult(Object result) {
		// Stored before the null check, so a failed load also leaves libaoInfo null for
		// ShareClickListener to see.
		activity.libaoInfo = (LiBaoInfo) result;
		if (activity.libaoInfo != null) {
            ImageLoader.getInstance().displayImage(activity.libaoInfo.Game.Icon, activity.iconView, activity.imageOptions);
            activity.gameNameView.setText(activity.libaoInfo.Game.Name);
            activity.infoView.setText(activity.libaoInfo.Details);

            activity.titleView.setText(activity.libaoInfo.Title);
            // The bar's maximum is the total count and its progress is the available count, so it
            // shows how much is left.
            activity.progressBar.setMax(activity.libaoInfo.AllCount);
            activity.progressBar.setProgress(activity.libaoInfo.AvailableCount);

            // The percentage multiplies by 100 before integer division, so 37 available out of 120
            // gives 3700 / 120 = 30. An AllCount of 0 or less shows 0% instead of dividing by
            // zero.
            String s = "剩<font color=\"#19af60\">" +

                    (activity.libaoInfo.AllCount > 0 ? activity.libaoInfo.AvailableCount * 100 / activity.libaoInfo.AllCount : 0) +
                    "%</font>";
            activity.progressTextView.setText(Html.fromHtml(s));

            activity.pointsView.setText(Html.fromHtml("领取资格：<font color=\"#19af60\">" + activity.libaoInfo.PointNeeded + "积分</font>"));
            // When logged in the hint is chosen by matching text in Prompt, and an empty or
            // unmatched prompt clears it. Otherwise only NeedBindPhone decides the hint.
            if (AppConfig.loggedIn) {
                //礼包提示
                if (StringUtils.isEmpty(activity.libaoInfo.Prompt)) {
                    activity.bindPhoneView.setText("");
                } else {
                    if (activity.libaoInfo.Prompt.contains("绑定手机号码"))
                        activity.bindPhoneView.setText("需绑定手机才可领取");
                    else if (activity.libaoInfo.Prompt.contains("积分不够"))
                        activity.bindPhoneView.setText(Html.fromHtml("当前积分：<font color=\"#ff0000\">" + AppConfig.currentUser.Point + "积分</font>"));
                    else
                        activity.bindPhoneView.setText("");
                }
            } else {
                if (activity.libaoInfo.NeedBindPhone) {
                    activity.bindPhoneView.setText("需绑定手机才可领取");
                } else {
                    activity.bindPhoneView.setText("");
                }
            }
            // The foot button is updated before the content is shown, so it appears with the
            // correct label.
            activity.updateFootButton(activity.libaoInfo);
            activity.loadLayout.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
        } else {
            //没加载成功
            activity.loadProgressLayout.setVisibility(View.GONE);
            // On failure only the spinner is hidden and this message shown; the content layout is
            // not made visible.
            activity.loadMsgView.setText("礼包信息获取失败");

        }
	}

}
