package com.jalnorix.dtcq.app;

import android.os.Handler;
import android.os.Message;

import com.liux.app.util.UiUtils;

/**
 * Applies a finished toggle on the handler's thread. It flips the row state, puts the article back
 * into the tag and shows the result text.
 */
class FavoriteHandler2 extends Handler {
	final FavoriteAdapter2 favoriteAdapter;

	FavoriteHandler2(FavoriteAdapter2 favoriteAdapter) {
		super();
		this.favoriteAdapter = favoriteAdapter;
	}

	public void handleMessage(Message message) {
		favoriteAdapter.isFavorite = !favoriteAdapter.isFavorite;
		favoriteAdapter.itemView.setSelected(favoriteAdapter.isFavorite);
		// Restores the article in the tag, because FavoriteItemClickListener2 casts the tag back
		// to ArticleListInfo.
		favoriteAdapter.itemView.setTag(favoriteAdapter.article);
		// A change broadcast is sent only when the article was already a favorite at click time.
		if (favoriteAdapter.showingFavorites)
			UiUtils.notifyChanged(favoriteAdapter.context);
		UiUtils.showToast(favoriteAdapter.context, message.obj.toString());
	}
}
