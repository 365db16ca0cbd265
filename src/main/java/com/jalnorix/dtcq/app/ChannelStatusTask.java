package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

class ChannelStatusTask extends AsyncTask<Void, Void, Boolean>{

	final HomeFragment fragment;

	ChannelStatusTask(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return fragment.refreshIfStale();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Never null, since refreshIfStale returns a primitive boolean. The list is redrawn only
		// after a refresh that actually succeeded.
		if (result) {
			fragment.listAdapter.notifyDataSetChanged();
		}
	}
}
