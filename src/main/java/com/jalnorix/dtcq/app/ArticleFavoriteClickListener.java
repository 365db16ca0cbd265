/*
 * Click listener that ArticleFavoriteViewHolder attaches to each row's favorite button. Its only
 * work is to forward the tapped article and view to the adapter's toggleFavorite.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

import com.liux.app.json.ArticleListInfo;

class ArticleFavoriteClickListener implements View.OnClickListener {
	final ArticleFavoriteViewHolder holder;

	ArticleFavoriteClickListener(ArticleFavoriteViewHolder holder) {
		this.holder = holder;
	}

	/**
	 * The tag holds the article set in bind. The view is passed so the handler can update its
	 * selected state. While a toggle of it runs, the tag is "1" and the tap is left out.
	 */
	public void onClick(View view) {
		// Any other tag value falls through with no effect.
		if (view.getTag() instanceof ArticleListInfo)
			holder.adapter.toggleFavorite((ArticleListInfo) view.getTag(),
					view);
	}
}
