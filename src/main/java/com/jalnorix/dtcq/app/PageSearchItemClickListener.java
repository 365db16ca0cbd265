/*
 * Opens the tapped search result through its row's holder, with no header offset applied to the
 * position.
 */
package com.jalnorix.dtcq.app;

import android.view.View;
import android.widget.AdapterView;

class PageSearchItemClickListener implements AdapterView.OnItemClickListener
{
	final PageSearchActivity activity;

	PageSearchItemClickListener(PageSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View itemView,
			int position, long id)
	{
		// Each row's tag is its SearchResultViewHolder, set in SearchResultAdapter.getView.
		SearchResultViewHolder viewHolder = (SearchResultViewHolder) itemView
				.getTag();
		// The holder opens whatever result it was last bound to.
		viewHolder.openArticle();
	}
}
