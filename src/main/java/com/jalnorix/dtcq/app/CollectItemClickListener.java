/*
 * Handles a tap on a favorite row: marks it selected and lets the row's holder open the article.
 */
package com.jalnorix.dtcq.app;

import android.view.View;
import android.widget.AdapterView;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
		final PageCollectListActivity activity;

		CollectItemClickListener(PageCollectListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Header rows shift positions, so they are subtracted: with one header, position 3 is
			// item 2.
			int itemIndex = position - activity.listView.getHeaderViewsCount();
			activity.collectAdapter.setSelectedPosition(itemIndex);
			// Each row's tag must be a FavoriteViewHolder, or this cast fails.
			FavoriteViewHolder holder = (FavoriteViewHolder) view.getTag();
			holder.openArticle();
		}
	}
