/*
 * Handles a tap on an article row by marking it selected in the adapter and letting the row's
 * holder open the article.
 */
package com.jalnorix.dtcq.app;

import android.view.View;
import android.widget.AdapterView;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
		final PageArticleListActivity activity;

		ArticleItemClickListener(PageArticleListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// List positions count header rows, so they are subtracted: with one header, position
			// 3 is item 2.
			int itemIndex = position - activity.articleList.getHeaderViewsCount();
			activity.articleAdapter.setSelectedPosition(itemIndex);
			// Each row's tag must be an ArticleFavoriteViewHolder, or this cast fails.
			ArticleFavoriteViewHolder holder = (ArticleFavoriteViewHolder) view.getTag();
			holder.openArticle();
		}
	}
