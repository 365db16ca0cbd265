/*
 * Holds the favourites the favourite lists show; show replaces them whole, and they are read by
 * position.
 */
package com.liux.app.data;

import android.os.Handler;
import android.os.Looper;

import com.liux.app.json.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of favourites as the favourite lists show it.
 */
public class FavoriteList {
	private List<FavoriteInfo> items = new ArrayList<FavoriteInfo>();

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The lists read the items on the main thread: a list loaded on another thread takes their
	 * place there, before the task that loaded it tells its list.
	 */
	protected void show(final List<FavoriteInfo> list) {
		// On the main thread the list changes at once; from any other thread it changes when the
		// posted task runs.
		if (Looper.myLooper() == Looper.getMainLooper())
			items = list;
		else
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					items = list;
				}
			});
	}
}
