/*
 * Supplies article cards to a list view from an ArticleDataSource. getView inflates
 * element_card_article only when no recycled row is given, keeps an ArticleCardViewHolder in the
 * row's tag, and asks it to bind the position, handing it this adapter and the context.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Adapter over an ArticleDataSource; a null one reads as empty, with no items.
 */
public class ArticleListAdapter extends BaseAdapter {

	Context context = null;

	com.liux.app.data.ArticleDataSource items;
	private LayoutInflater inflater;
	boolean selected = false;
	/**
	 * Index of the chosen item, -1 until setSelectedPosition is called.
	 */
	int selectedPosition = -1;
	Intent intent;
	private boolean enabled = false;

	DisplayImageOptions imageOptions;

	public ArticleListAdapter(Context context,
			com.liux.app.data.ArticleDataSource items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);

		// Shared by the row holders: placeholder while an image loads, caching in memory and on
		// disk, and EXIF orientation applied.
		imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.element_placeholder)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
	}

	/**
	 * Changing the selection redraws every visible row, since notifyDataSetChanged rebinds them
	 * all.
	 */
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (items == null)
			return 0;
		else
			return items.getSize();
	}

	@Override
	public Object getItem(int position) {
		if (items == null)
			return null;
		else
			return items.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		if (items == null)
			return 0;
		else
			return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ArticleCardViewHolder holder;

		// A recycled row already carries its holder in the tag, so only a new row is inflated; it
		// is inflated with no parent.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.element_card_article, null);

			holder = new ArticleCardViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ArticleCardViewHolder)convertView.getTag();
		}

		holder.bindArticle(position);

		return convertView;
	}
}
