/*
 * Opens the article behind a tapped list row and marks that row selected in the adapter.
 */
package com.jalnorix.dtcq.app;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener{

	final HomeFragment fragment;

	HomeItemClickListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows count in position, so they are subtracted: with one header, position 3 is
		// adapter row 2.
		int pos = position - fragment.listView.getHeaderViewsCount();
		fragment.listAdapter.setSelectedPosition(pos);
		ArticleCardViewHolder holder = (ArticleCardViewHolder) view.getTag();
		holder.openArticle();
	}
}
