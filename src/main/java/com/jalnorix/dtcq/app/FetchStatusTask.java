/*
 * Loads the next page of the activity's data source in the background and turns the result into a
 * status: 0 when nothing more exists, 1 when a page loaded, and -1 when loading failed. On the UI
 * thread, handleStatus first ends the list's load-more state in every case, then marks the end of
 * the data, refreshes the adapter or shows an error message.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

class FetchStatusTask extends AsyncTask {
	final PageVideoListActivity activity;

	FetchStatusTask(PageVideoListActivity activity) {
		super();
		this.activity = activity;
	}

	protected Integer queryStatus(Void params[]) {
		Integer status;
		if (!activity.dataSource.hasMore())
			status = Integer.valueOf(0);
		else if (activity.dataSource.loadMore())
			status = Integer.valueOf(1);
		else
			status = Integer.valueOf(-1);
		return status;
	}

	protected Object doInBackground(Object params[]) {
		return queryStatus((Void[]) params);
	}

	protected void onPostExecute(Object result) {
		handleStatus((Integer) result);
	}

	protected void handleStatus(Integer status) {
		activity.listView.onLoadMoreComplete();
		switch (status.intValue()) {
		case 0:
			activity.listView.setNoMoreData();
			break;

		case 1:
			activity.adapter.notifyDataSetChanged();
			break;

		case -1:
			activity.showMessage(activity.getString(R.string.data_load_more_error_promt));
			break;
		}
	}
}
