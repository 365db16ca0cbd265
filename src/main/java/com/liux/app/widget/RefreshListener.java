/*
 * Callbacks for a reload from the top and for fetching the next page.
 */
package com.liux.app.widget;

/**
 * Told by a pull-to-refresh list when the user pulls it down or reaches its end.
 */
public interface RefreshListener {
	void onRefresh();

	void onLoadMore();
}
