/*
 * Applies a finished favorite toggle to its row on the thread that created it. Values copied at
 * construction flip the favorite state, mark the view selected, and put the favorite back as the
 * view's tag in place of the in-progress marker. It then toasts the message text.
 */
package com.jalnorix.dtcq.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.liux.app.json.FavoriteInfo;
import com.liux.app.util.UiUtils;

class FavoriteHandler extends Handler
{

	final FavoriteAdapter adapter;
	// This toggle's row, copied when it is made, as a tap on another row meanwhile replaces the
	// adapter's.
	final View selectedView;
	final FavoriteInfo currentFavorite;
	final boolean isFavorited;
	final boolean hasChannelInfo;

	FavoriteHandler(FavoriteAdapter adapter)
	{
		super();

		this.adapter = adapter;
		selectedView = adapter.selectedView;
		currentFavorite = adapter.currentFavorite;
		isFavorited = adapter.isFavorited;
		hasChannelInfo = adapter.hasChannelInfo;
	}

	@Override
	public void handleMessage(Message msg)
	{
		adapter.isFavorited = !isFavorited;
		selectedView.setSelected(adapter.isFavorited);
		// Restoring the tag lets FavoriteItemClickListener accept taps on this row again.
		selectedView.setTag(currentFavorite);
		if (hasChannelInfo)
		{
			// Lists are refreshed only when the favorite was stored at toggle time.
			UiUtils.notifyChanged(adapter.context);
		}

		UiUtils.showToast(adapter.context, msg.obj.toString());
	}

}
