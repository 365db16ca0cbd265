/*
 * Feeds a search article list into a ListView. It inflates a search_article_item row only when no
 * recycled view is offered and lets SearchResultViewHolder fill it. A null data source gives an
 * empty list, and positions double as item ids. The intent field is written by the holders when
 * they open an article, so it always refers to the last one started from any row.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.liux.app.data.SearchArticleList;

/**
 * Adapter for search results. Each row's SearchResultViewHolder is kept as the view tag, both for
 * reuse and for the item click listener.
 */
public class SearchResultAdapter extends BaseAdapter
{
	/**
	 * Read directly by SearchResultViewHolder.bindArticle through getItem(position).
	 */
	SearchArticleList dataSource;
	private Context context = null;
	private LayoutInflater inflater;
	/**
	 * Set by SearchResultViewHolder.openArticleDetail each time an article is opened.
	 */
	Intent intent;

	public SearchResultAdapter(Context context, SearchArticleList dataSource)
	{
		super();

		this.context = context;
		this.dataSource = dataSource;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		// A null data source shows an empty list.
		return dataSource == null ? 0 : dataSource.getCount();
	}

	@Override
	public Object getItem(int position)
	{
		return dataSource == null ? null : dataSource.getItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position is used as the id.
		return dataSource == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SearchResultViewHolder holder;

		if (convertView == null)
		{
			// Each new row view gets its holder once, and later reuse takes the holder from the
			// tag.
			convertView = inflater.inflate(R.layout.search_article_item, null);

			holder = new SearchResultViewHolder(this, context, convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (SearchResultViewHolder) convertView.getTag();
		}

		// Binding runs for new and reused rows alike, so a recycled view always shows the article
		// at the current position.
		holder.bindArticle(position);

		return convertView;
	}

}
