package com.jalnorix.dtcq.app;

import android.view.View;

import com.liux.app.json.FavoriteInfo;

/**
 * Toggles the favorite stored as the clicked view's tag.
 */
class FavoriteItemClickListener implements View.OnClickListener
{
	final FavoriteViewHolder holder;

	FavoriteItemClickListener(FavoriteViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		FavoriteInfo favoriteInfo = (FavoriteInfo) v.getTag();
		holder.adapter.toggleFavorite(favoriteInfo, v);
	}

}
