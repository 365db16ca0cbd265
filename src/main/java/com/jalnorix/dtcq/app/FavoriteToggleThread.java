package com.jalnorix.dtcq.app;

import android.os.Handler;
import android.os.Message;

import com.liux.app.MainApp;
import com.liux.app.json.FavoriteInfo;

/**
 * Adds or removes the current favorite off the UI thread, then posts a result code and toast text
 * to the handler.
 */
class FavoriteToggleThread extends Thread
{

	final FavoriteAdapter adapter;
	final Handler resultHandler;

	FavoriteToggleThread(FavoriteAdapter adapter, Handler resultHandler)
	{
		super();

		this.adapter = adapter;
		this.resultHandler = resultHandler;
	}

	@Override
	public void run()
	{
		// A new FavoriteInfo is filled field by field, so the stored record is a separate object
		// from the list item.
		adapter.favoriteCopy = new FavoriteInfo();
		adapter.favoriteCopy.id = adapter.currentFavorite.id;
		adapter.favoriteCopy.title = adapter.currentFavorite.title;
		adapter.favoriteCopy.url = adapter.currentFavorite.url;
		adapter.favoriteCopy.img = adapter.currentFavorite.img;
		adapter.favoriteCopy.author = adapter.currentFavorite.author;
		adapter.favoriteCopy.posttime = adapter.currentFavorite.posttime;
		adapter.favoriteCopy.comment = adapter.currentFavorite.comment;
		adapter.favoriteCopy.videourl = adapter.currentFavorite.videourl;
		// The listed favorite's channel goes with it, so one taken off and added again is listed
		// again; while it is stored, hasChannelInfo is set and they are looked up.
		adapter.favoriteCopy.channelId = adapter.currentFavorite.channelId;
		adapter.favoriteCopy.channelName = adapter.currentFavorite.channelName;
		if (adapter.hasChannelInfo)
		{
			adapter.favoriteCopy.channelId = MainApp.getInstance().favoriteDb
					.getChannelId(adapter.currentFavorite.id);
			adapter.favoriteCopy.channelName = MainApp.getInstance().favoriteDb
					.getChannelName(adapter.favoriteCopy.channelId);
		}

		Message msg = new Message();
		if (!adapter.isFavorited)
		{
			// 加入收藏夹
			boolean result = MainApp.getInstance().favoriteDb.addFavorite(adapter.favoriteCopy);
			// Result codes: 1 added, 2 add failed, 3 removed, 4 remove failed. The handler reads
			// only msg.obj.
			msg.what = result ? 1 : 2;
			msg.obj = result ? "已添加收藏！" : "添加收藏失败！";
		}
		else
		{
			// 取消收藏
			boolean result = MainApp.getInstance().favoriteDb.removeFavorite(adapter.favoriteCopy);
			msg.what = result ? 3 : 4;
			msg.obj = result ? "已取消收藏！" : "取消收藏失败！";
		}

		adapter.selectedView.setTag("1");
		resultHandler.sendMessage(msg);
	}

}
