package com.jalnorix.dtcq.app;

import android.os.Handler;
import android.os.Message;

import com.liux.app.util.UiUtils;

/**
 * Created on the tapping thread and runs there. It flips the stored state, updates the tapped view
 * and shows msg.obj as a toast.
 */
class FavoriteHandler extends Handler
{

	final FavoriteAdapter adapter;

	FavoriteHandler(FavoriteAdapter adapter)
	{
		super();

		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg)
	{
		adapter.isFavorited = !adapter.isFavorited;
		adapter.selectedView.setSelected(adapter.isFavorited);
		adapter.selectedView.setTag(adapter.currentFavorite);
		if (adapter.hasChannelInfo)
		{
			UiUtils.notifyChanged(adapter.context);
		}

		UiUtils.showToast(adapter.context, msg.obj.toString());
	}

}
