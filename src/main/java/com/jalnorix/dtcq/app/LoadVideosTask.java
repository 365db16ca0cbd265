/*
 * Fills the activity's data source off the UI thread, calling refresh for a search and loadData
 * otherwise. Afterwards the adapter is redrawn, the list takes the empty layout's place again, and
 * for a non-search list loadMoreData starts straight away.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;
import android.view.View;

class LoadVideosTask extends AsyncTask {
	final PageVideoListActivity activity;

	LoadVideosTask(PageVideoListActivity activity) {
		super();
		this.activity = activity;
	}

	protected Void fetchVideos(Void params[]) {
		if (activity.isSearch)
			activity.dataSource.refresh();
		else
			activity.dataSource.loadData();
		return null;
	}

	protected Object doInBackground(Object params[]) {
		return fetchVideos((Void[]) params);
	}

	protected void onPostExecute(Object result) {
		refreshView((Void) result);
	}

	protected void onPreExecute() {
		// The empty layout stands in for the list while it loads.
		activity.listView.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.VISIBLE);
	}

	protected void refreshView(Void result) {
		activity.adapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyLayout.setVisibility(View.GONE);
		if (!activity.isSearch)
			activity.loadMoreData();
	}
}
