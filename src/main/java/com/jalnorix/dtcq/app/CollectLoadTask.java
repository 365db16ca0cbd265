/*
 * Answers a load-more request on the favorites list by ending the loading footer and marking that
 * no more data exists; the background step just returns 0.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

class CollectLoadTask extends AsyncTask<Void, Void, Integer> {
		final PageCollectListActivity activity;

		CollectLoadTask(PageCollectListActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			activity.listView.onLoadMoreComplete();
			activity.listView.setNoMoreData();
		}
	}
