/*
 * Refreshes the favorites in the background and reports the result. On failure it shows an error;
 * when newCount is positive it redraws and shows that count; otherwise it says nothing new
 * arrived.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

class CollectSyncTask extends AsyncTask<Void, Void, Boolean> {
		final PageCollectListActivity activity;

		CollectSyncTask(PageCollectListActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return activity.collectData.refresh();
		}

		@Override
		protected void onPostExecute(Boolean isSucc) {
			// The refresh indicator stops first, whatever the result.
			activity.listView.onRefreshComplete();

			if (!isSucc) {
				activity.showMessage(activity.getString(R.string.data_load_error_promt));
			} else if (activity.collectData.newCount > 0) {
				activity.collectAdapter.notifyDataSetChanged();
				activity.showMessage(activity.getString(R.string.mark_update_complete_promt, activity.collectData.newCount));
			} else {
				activity.showMessage(activity.getString(R.string.mark_update_no_data_promt));
			}
		}
	}
