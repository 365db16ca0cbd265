/*
 * Selects and opens the tapped video-list row.
 */
package com.jalnorix.dtcq.app;

import android.view.View;
import android.widget.AdapterView;

class PageVideoListItemClickListener implements AdapterView.OnItemClickListener
{
	final PageVideoListActivity activity;

	PageVideoListItemClickListener(PageVideoListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View itemView,
			int position, long id)
	{
		// Header rows count in the list's position, so with one header a tap at 3 selects adapter
		// row 2.
		position = position - activity.listView.getHeaderViewsCount();
		activity.adapter.setSelectedPosition(position);
		// The row's tag holds its ArticleViewHolder, whose bound position decides what opens.
		ArticleViewHolder viewHolder = (ArticleViewHolder) itemView.getTag();
		viewHolder.openArticle();
	}
}
