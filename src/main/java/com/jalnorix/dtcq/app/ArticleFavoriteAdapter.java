/*
 * List adapter for favorite articles, backed by an ArticleDataSource. getView reuses rows and lets
 * ArticleFavoriteViewHolder fill them, and the holder's favorite button calls toggleFavorite.
 * toggleFavorite stores the article, row and flags in fields, then starts a FavoriteThread that is
 * given an ArticleFavoriteHandler. The holder also writes isFavorite and intent back into this
 * adapter, so these fields are shared state that the last writer wins.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.liux.app.MainApp;
import com.liux.app.data.ArticleDataSource;
import com.liux.app.json.ArticleListInfo;

public class ArticleFavoriteAdapter extends BaseAdapter {
	Context context = null;
	Intent intent;
	ArticleListInfo article;
	View itemView;

	/**
	 * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
	 */
	int selectedPosition = -1;
	/**
	 * Overwritten by every bind and every toggle, so it holds the latest value from either, not
	 * the state of any particular row.
	 */
	boolean isFavorite = false;
	boolean showingFavorites = false;
	private String keyword = "";
	private String sort = "";
	private LayoutInflater inflater;
	ArticleDataSource dataSource;

	public ArticleFavoriteAdapter(Context context, ArticleDataSource dataSource) {
		this.context = context;
		this.dataSource = dataSource;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The article and view are kept in adapter fields, which FavoriteThread and ArticleFavoriteHandler
	 * copy when they are made, so a later call changes nothing of a toggle that runs.
	 */
	final void toggleFavorite(ArticleListInfo articleInfo, View view) {
		article = articleInfo;
		itemView = view;
		// Both flags come from the same database query, taken when the click happens.
		isFavorite = MainApp.getInstance().favoriteDb.isFavorite(article.id);
		showingFavorites = MainApp.getInstance().favoriteDb.isFavorite(article.id);
		// a tag of "1" means a toggle is already in progress
		if (itemView.getTag() == null
				|| itemView.getTag().toString() != "1") {
			// The handler is created here, on the thread that handles the click, so handleMessage
			// runs on that thread.
			ArticleFavoriteHandler handler = new ArticleFavoriteHandler(this);
			FavoriteThread thread = new FavoriteThread(this, handler);
			// Marked before the work starts, so a second tap on this button is left out until the
			// handler puts the article back.
			itemView.setTag("1");
			thread.start();
		}
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With no data source the list shows no rows. getItemId returns the position, so ids are
		// not stable.
		return dataSource == null ? 0 : dataSource.getSize();
	}

	@Override
	public Object getItem(int position) {
		return dataSource == null ? null : dataSource.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return dataSource == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		// The row's own tag holds this holder, while the article tag sits on the favorite button
		// inside the row, so the two never clash.
		ArticleFavoriteViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the root layout parameters of the layout are not
			// applied.
			itemView = inflater.inflate(R.layout.favorite_item, null);
			holder = new ArticleFavoriteViewHolder(this, context, itemView);
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (ArticleFavoriteViewHolder) itemView.getTag();
		}

		// Rebinding on every call keeps a reused row from showing the previous article.
		holder.bind(position);
		return itemView;
	}

}
