/*
 * Loads the next page of the home fragment's channel data off the main thread, then updates the
 * list on the main thread. doInBackground reduces the outcome to an Integer code, and
 * onPostExecute maps each code to a toast, the list's no-more-data state or a redraw.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

import com.liux.app.util.UiUtils;

class HomeLoadMoreTask extends AsyncTask<Void, Void, Integer> {

	final HomeFragment fragment;

	HomeLoadMoreTask(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// hasMore is checked first, so loadMore is only called while the data reports more pages.
		if (fragment.channelData.hasMore()){
			if (!fragment.channelData.loadMore()) {
				return -1;// request error
			}

		} else {
			return 0;// has no more data
		}
		return 1;// success
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Runs first on every outcome, so the list always leaves its load-more state.
		fragment.listView.onLoadMoreComplete();

		switch (result){
		case -1:
			UiUtils.showToast(fragment.activity, fragment.getString(R.string.load_more_error));
			break;
		case 0:
			fragment.listView.setNoMoreData();
			break;
		case 1:
			fragment.listAdapter.notifyDataSetChanged();
			break;
		default:break;
		}
	}
}
