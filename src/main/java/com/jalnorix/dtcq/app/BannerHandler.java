package com.jalnorix.dtcq.app;

import android.os.Handler;
import android.os.Message;

import com.liux.app.data.ImageLoader;
import com.liux.app.util.StringUtils;

/**
 * Bound to the looper of the thread that creates it. DataLoadThread messages it after storing the
 * banners and ad info.
 */
class BannerHandler extends Handler{

	final HomeActivity activity;

	BannerHandler(HomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.homeFragment.refreshBanner();
		if (activity.adInfo != null) {
			if (!StringUtils.isEmpty(activity.adInfo.image)) {
				// The image key goes into the plain tag and "flip" into the id-keyed tag, which
				// MenuButtonClickListener checks.
				activity.menuButton.setTag(activity.adInfo.image);
				activity.menuButton.setTag(activity.menuButton.getId(), "flip");
				ImageLoader.getInstance(activity).loadFlipImage(activity.menuButton, null);
			}
		}
	}
}
