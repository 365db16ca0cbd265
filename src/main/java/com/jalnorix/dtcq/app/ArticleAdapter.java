/*
 * Serves an ArticleDataSource's rows to a list view, one inflated home_item view per row, with the
 * filling of each row left to ArticleViewHolder. The holder reads this adapter's dataSource,
 * selectedPosition, placeholderBitmap and the static imageLoader, and it is the holder's
 * constructor that sets the last two. setSelectedPosition redraws the list so that only the
 * matching row gets the highlighted background.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.liux.app.data.ArticleDataSource;
import com.liux.app.data.ImageLoader;

public class ArticleAdapter extends BaseAdapter {
	Context context = null;
	Intent intent;
	/**
	 * -1 matches no row, so no row is highlighted until setSelectedPosition is called.
	 */
	int selectedPosition = -1;

	ArticleDataSource dataSource;
	private LayoutInflater inflater;
	static ImageLoader imageLoader;
	Bitmap placeholderBitmap;

	public ArticleAdapter(Context context, ArticleDataSource dataSource) {
		this.context = context;
		this.dataSource = dataSource;
		this.inflater = LayoutInflater.from(context);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataSource == null ? 0 : dataSource.getSize();
	}

	@Override
	public Object getItem(int position) {
		return dataSource == null ? null : dataSource.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, or 0 when there is no data source.
		return dataSource == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		ArticleViewHolder holder;
		// A recycled view already carries its holder as its tag, so only new views are inflated
		// and given a holder.
		if (convertView == null) {
			itemView = inflater.inflate(R.layout.home_item, null);
			holder = new ArticleViewHolder(this, context, itemView);
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (ArticleViewHolder) itemView.getTag();
		}

		holder.bind(position);

		return itemView;
	}

}
