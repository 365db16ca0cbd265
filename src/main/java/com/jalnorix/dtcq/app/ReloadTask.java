/*
 * Runs the activity's canLoadMore off the UI thread and redraws the adapter only when it returns
 * true; false leaves the list untouched.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

class ReloadTask extends AsyncTask {
	final PageVideoListActivity activity;

	ReloadTask(PageVideoListActivity activity) {
		super();
		this.activity = activity;
	}

	protected Boolean reloadData(Void params[]) {
		return Boolean.valueOf(activity.canLoadMore());
	}

	protected Object doInBackground(Object params[]) {
		return reloadData((Void[]) params);
	}

	protected void onPostExecute(Object result) {
		onReloadFinished((Boolean) result);
	}

	protected void onReloadFinished(Boolean success) {
		if (success.booleanValue())
			activity.adapter.notifyDataSetChanged();
	}
}
