/*
 * Opens the home screen's ad when the menu button is clicked, passing the ad's type and url to
 * UiUtils.openLink with the clicked view's context. A null adInfo or an empty image makes the
 * click do nothing.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

import com.liux.app.util.StringUtils;
import com.liux.app.util.UiUtils;

class MenuButtonClickListener implements View.OnClickListener{

	final HomeActivity activity;

	MenuButtonClickListener(HomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.adInfo != null) {
			if (!StringUtils.isEmpty(activity.adInfo.image)) {
				// The ad opens only when it has an image and the menu button's id-keyed tag equals
				// "loaded". BannerHandler sets that tag to "flip", so clicks do nothing until it
				// changes.
				if ("loaded".equals(activity.menuButton.getTag(activity.menuButton.getId()))) {//判断本地是否加载成功之后在显示
					UiUtils.openLink(v.getContext(), activity.adInfo.type, activity.adInfo.url);
				}
			}
		}
	}
}
