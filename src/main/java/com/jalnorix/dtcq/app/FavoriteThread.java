/*
 * Toggles one article's favorite state off the main thread and reports the outcome to a Handler.
 * run copies the article into a FavoriteInfo and takes the channel id and name from the favorites
 * database when the list shows favorites, or from the adapter's current channel otherwise. It then
 * adds or removes the entry in favoriteDb. message.what is 1 or 2 for an add that succeeded or
 * failed and 3 or 4 for a removal, with matching text in obj.
 */
package com.jalnorix.dtcq.app;

import android.os.Handler;
import android.os.Message;

import com.liux.app.MainApp;
import com.liux.app.json.ArticleListInfo;
import com.liux.app.json.FavoriteInfo;

class FavoriteThread extends Thread {
	final ArticleFavoriteAdapter adapter;
	final Handler handler;
	// This toggle's article and state, copied when it is made, as a tap on another row meanwhile
	// replaces the adapter's.
	final ArticleListInfo article;
	final boolean isFavorite;
	final boolean showingFavorites;

	FavoriteThread(ArticleFavoriteAdapter adapter, Handler handler) {
		super();
		this.adapter = adapter;
		this.handler = handler;
		article = adapter.article;
		isFavorite = adapter.isFavorite;
		showingFavorites = adapter.showingFavorites;
	}

	public void run() {
		FavoriteInfo favorite = new FavoriteInfo();
		favorite.id = article.id;
		favorite.title = article.title;
		favorite.url = article.url;
		favorite.img = article.img;
		favorite.author = article.author;
		favorite.posttime = article.posttime;
		favorite.comment = article.comment;
		// The video id is stored in the videourl field.
		favorite.videourl = article.youkuid;

		if (showingFavorites) {
			// The favorites list has no single channel, so the article's own stored channel is
			// looked up instead.
			favorite.channelId = MainApp.getInstance().favoriteDb
					.getChannelId(article.id);
			favorite.channelName = MainApp.getInstance().favoriteDb
					.getChannelName(favorite.channelId);
		} else {
			favorite.channelId = adapter.dataSource.getChannel().id;
			favorite.channelName = adapter.dataSource.getChannel().name;
		}

		Message message = new Message();
		boolean flag;
		if (!isFavorite) {
			flag = MainApp.getInstance().favoriteDb.addFavorite(favorite);
			message.what = flag ? 1 : 2;
			message.obj = flag ? "已添加收藏！" : "添加收藏失败！";
		} else {
			flag = MainApp.getInstance().favoriteDb.removeFavorite(favorite);
			message.what = flag ? 3 : 4;
			message.obj = flag ? "已取消收藏！" : "取消收藏失败！";
		}
		// The tag, "1" since the toggle started, is put back to the article by the handler.
		handler.sendMessage(message);
	}
}
