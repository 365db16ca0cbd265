/*
 * Fetches banners and ad info on a worker thread, stores them on the activity, then sends message
 * 0 so the handler updates the UI.
 */
package com.jalnorix.dtcq.app;

import android.os.Handler;

class DataLoadThread extends Thread{

	final HomeActivity activity;
	final Handler handler;

	DataLoadThread(HomeActivity activity, Handler handler){
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		activity.banners = activity.adLoader.loadBanners();// 首页轮播图
		activity.adInfo = activity.adLoader.loadAdInfo();// 广告页面
		handler.sendEmptyMessage(0);
	}
}
