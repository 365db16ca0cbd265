package com.liux.app.data;

import com.liux.app.json.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of favourites as the favourite lists show it.
 */
public class FavoriteList {
	protected List<FavoriteInfo> items = new ArrayList<FavoriteInfo>();

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}
}
