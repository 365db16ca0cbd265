package com.jalnorix.dtcq.app;

import android.os.Handler;
import android.os.Message;

import com.liux.app.MainApp;
import com.liux.app.json.FavoriteInfo;

/**
 * Builds a FavoriteInfo from the clicked article and adds it to or removes it from favoriteDb,
 * then reports back through the handler.
 */
class FavoriteThread extends Thread {
	final FavoriteAdapter2 adapter;
	final Handler handler;

	FavoriteThread(FavoriteAdapter2 adapter, Handler handler) {
		super();
		this.adapter = adapter;
		this.handler = handler;
	}

	public void run() {
		adapter.favorite = new FavoriteInfo();
		adapter.favorite.id = adapter.article.id;
		adapter.favorite.title = adapter.article.title;
		adapter.favorite.url = adapter.article.url;
		adapter.favorite.img = adapter.article.img;
		adapter.favorite.author = adapter.article.author;
		adapter.favorite.posttime = adapter.article.posttime;
		adapter.favorite.comment = adapter.article.comment;
		// The youkuid is stored as the favorite's videourl.
		adapter.favorite.videourl = adapter.article.youkuid;

		// Items that are already favorites take their channel from favoriteDb. Others take it from
		// the current data source.
		if (adapter.showingFavorites) {
			adapter.favorite.channelId = MainApp.getInstance().favoriteDb
					.getChannelId(adapter.article.id);
			adapter.favorite.channelName = MainApp.getInstance().favoriteDb
					.getChannelName(adapter.favorite.channelId);
		} else {
			adapter.favorite.channelId = adapter.dataSource.getChannel().id;
			adapter.favorite.channelName = adapter.dataSource.getChannel().name;
		}

		Message message = new Message();
		boolean flag;
		if (!adapter.isFavorite) {
			flag = MainApp.getInstance().favoriteDb.addFavorite(adapter.favorite);
			// The what codes are 1 for added, 2 for add failed, 3 for removed and 4 for remove
			// failed. obj holds the toast text.
			message.what = flag ? 1 : 2;
			message.obj = flag ? "已添加收藏！" : "添加收藏失败！";
		} else {
			flag = MainApp.getInstance().favoriteDb.removeFavorite(adapter.favorite);
			message.what = flag ? 3 : 4;
			message.obj = flag ? "已取消收藏！" : "取消收藏失败！";
		}
		// The tag is set to "1" before the message is sent. The handler replaces it with the
		// article.
		adapter.itemView.setTag("1");
		handler.sendMessage(message);
	}
}
