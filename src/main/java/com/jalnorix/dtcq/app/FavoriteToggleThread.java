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
	// This toggle's favorite and state, copied when it is made, as a tap on another row meanwhile
	// replaces the adapter's.
	final FavoriteInfo currentFavorite;
	final boolean isFavorited;
	final boolean hasChannelInfo;

	FavoriteToggleThread(FavoriteAdapter adapter, Handler resultHandler)
	{
		super();

		this.adapter = adapter;
		this.resultHandler = resultHandler;
		currentFavorite = adapter.currentFavorite;
		isFavorited = adapter.isFavorited;
		hasChannelInfo = adapter.hasChannelInfo;
	}

	@Override
	public void run()
	{
		// A new FavoriteInfo is filled field by field, so the stored record is a separate object
		// from the list item.
		FavoriteInfo favoriteCopy = new FavoriteInfo();
		favoriteCopy.id = currentFavorite.id;
		favoriteCopy.title = currentFavorite.title;
		favoriteCopy.url = currentFavorite.url;
		favoriteCopy.img = currentFavorite.img;
		favoriteCopy.author = currentFavorite.author;
		favoriteCopy.posttime = currentFavorite.posttime;
		favoriteCopy.comment = currentFavorite.comment;
		favoriteCopy.videourl = currentFavorite.videourl;
		// The listed favorite's channel goes with it, so one taken off and added again is listed
		// again; while it is stored, hasChannelInfo is set and they are looked up.
		favoriteCopy.channelId = currentFavorite.channelId;
		favoriteCopy.channelName = currentFavorite.channelName;
		if (hasChannelInfo)
		{
			favoriteCopy.channelId = MainApp.getInstance().favoriteDb
					.getChannelId(currentFavorite.id);
			favoriteCopy.channelName = MainApp.getInstance().favoriteDb
					.getChannelName(favoriteCopy.channelId);
		}

		Message msg = new Message();
		if (!isFavorited)
		{
			// 加入收藏夹
			boolean result = MainApp.getInstance().favoriteDb.addFavorite(favoriteCopy);
			// Result codes: 1 added, 2 add failed, 3 removed, 4 remove failed. The handler reads
			// only msg.obj.
			msg.what = result ? 1 : 2;
			msg.obj = result ? "已添加收藏！" : "添加收藏失败！";
		}
		else
		{
			// 取消收藏
			boolean result = MainApp.getInstance().favoriteDb.removeFavorite(favoriteCopy);
			msg.what = result ? 3 : 4;
			msg.obj = result ? "已取消收藏！" : "取消收藏失败！";
		}

		// The tag, "1" since the toggle started, is put back to the favorite by the handler.
		resultHandler.sendMessage(msg);
	}

}
