/*
 * Refreshes the home fragment's channel data on a background thread. On the main thread it then
 * ends the list's pull-to-refresh state and reports through a toast: a network error, the number
 * of new channels, or that none arrived.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

import com.liux.app.util.UiUtils;

class HomeRefreshTask extends AsyncTask<Void, Void, Boolean> {

	final HomeFragment fragment;

	HomeRefreshTask(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// The refresh's boolean becomes the task result; the count of new items stays on
		// channelData for onPostExecute.
		return fragment.channelData.refresh();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Called on every outcome, before any toast is shown.
		fragment.listView.onRefreshComplete();
		if (!result) {
			UiUtils.showToast(fragment.activity, fragment.getString(R.string.national_network_error));
		} else {
			// newCount is read only after a successful refresh and appears in the toast, e.g. "5".
			// With zero new items the list is not redrawn.
			if (fragment.channelData.newCount > 0) {
				fragment.listAdapter.notifyDataSetChanged();
				UiUtils.showToast(fragment.activity, fragment.getString(R.string.num_has_updated, fragment.channelData.newCount));
			}else {
				UiUtils.showToast(fragment.activity, fragment.getString(R.string.no_more_channels));
			}
		}
	}
}
