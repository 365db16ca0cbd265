package com.jalnorix.dtcq.app;

import android.view.View;

import com.liux.app.json.FavoriteInfo;

/**
 * Toggles the favorite stored as the clicked view's tag. While a toggle of it runs, the tag is
 * "1" and the tap is left out.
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
		if (!(v.getTag() instanceof FavoriteInfo))
			return;
		FavoriteInfo favoriteInfo = (FavoriteInfo) v.getTag();
		holder.adapter.toggleFavorite(favoriteInfo, v);
	}

}
