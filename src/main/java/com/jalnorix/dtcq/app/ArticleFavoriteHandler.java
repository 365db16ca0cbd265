/*
 * Created by toggleFavorite on the clicking thread just before FavoriteThread starts, copying the
 * adapter's article, row and flags at that moment. Each message it handles must carry a non-null
 * obj, because obj.toString() supplies the text shown.
 */
package com.jalnorix.dtcq.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.liux.app.json.ArticleListInfo;
import com.liux.app.util.UiUtils;

/**
 * Applies a finished toggle on the handler's thread. It flips the row state, puts the article back
 * into the tag and shows the result text.
 */
class ArticleFavoriteHandler extends Handler {
	final ArticleFavoriteAdapter favoriteAdapter;
	// This toggle's row, copied when it is made, as a tap on another row meanwhile replaces the
	// adapter's.
	final View itemView;
	final ArticleListInfo article;
	final boolean isFavorite;
	final boolean showingFavorites;

	ArticleFavoriteHandler(ArticleFavoriteAdapter favoriteAdapter) {
		super();
		this.favoriteAdapter = favoriteAdapter;
		itemView = favoriteAdapter.itemView;
		article = favoriteAdapter.article;
		isFavorite = favoriteAdapter.isFavorite;
		showingFavorites = favoriteAdapter.showingFavorites;
	}

	public void handleMessage(Message message) {
		// The new state is the negation of the flag taken at click time, not of the current
		// adapter field, which a bind may have changed since.
		favoriteAdapter.isFavorite = !isFavorite;
		itemView.setSelected(favoriteAdapter.isFavorite);
		// Restores the article in the tag, because ArticleFavoriteClickListener casts the tag back
		// to ArticleListInfo.
		itemView.setTag(article);
		// A change broadcast is sent only when the article was already a favorite at click time.
		if (showingFavorites)
			UiUtils.notifyChanged(favoriteAdapter.context);
		UiUtils.showToast(favoriteAdapter.context, message.obj.toString());
	}
}
