package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

/**
 * Loads the first page of the current data source. The list is hidden while it loads and shown
 * again afterwards.
 */
class LoadVideosTask extends AsyncTask {
	final PageVideoListActivity activity;

	LoadVideosTask(PageVideoListActivity activity) {
		super();
		this.activity = activity;
	}

	protected Void fetchVideos(Void params[]) {
		// In search mode the data source is refreshed instead of loaded.
		if (activity.isSearch)
			activity.dataSource.refresh();
		else
			activity.dataSource.loadData();
		return null;
	}

	protected Object doInBackground(Object params[]) {
		return fetchVideos((Void[]) params);
	}

	protected void onPostExecute(Object obj) {
		refreshView((Void) obj);
	}

	protected void onPreExecute() {
		// 8 is View.GONE and 0 is View.VISIBLE. The empty layout stands in for the list while it
		// loads.
		activity.listView.setVisibility(8);
		activity.emptyLayout.setVisibility(0);
	}

	protected void refreshView(Void result) {
		activity.adapter.notifyDataSetChanged();
		activity.listView.setVisibility(0);
		activity.emptyLayout.setVisibility(8);
		// Outside search mode, loading the first page goes straight on to loading more.
		if (!activity.isSearch)
			activity.loadMoreData();
	}
}
