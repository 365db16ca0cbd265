/*
 * Loads or refreshes the home fragment's channel list off the main thread, keeping the list hidden
 * behind the loading view until the data is in.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;
import android.view.View;

class ChannelLoadTask extends AsyncTask<Void, Void, Void>{

	final HomeFragment fragment;

	ChannelLoadTask(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		fragment.listView.setVisibility(View.GONE);
		fragment.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The fragment's refreshing flag picks refresh() over a plain load().
		if (fragment.refreshing) {
			fragment.channelData.refresh();
		}else{
			fragment.channelData.load();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		fragment.listAdapter.notifyDataSetChanged();
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.loadingView.setVisibility(View.GONE);
		// A staleness check follows only a plain load, never a refresh.
		if (!fragment.refreshing) {
			fragment.checkChannelStatus();
		}
	}

}
