/*
 * Reloads the favorites from local storage in the background, then shows the list, hides the
 * header layout and redraws the rows.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;
import android.view.View;

class CollectClearTask extends AsyncTask<Void, Void, Void> {
		final PageCollectListActivity activity;

		CollectClearTask(PageCollectListActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// This runs off the main thread, so it touches only the data; the views change in
			// onPostExecute.
			activity.collectData.loadLocal();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			activity.listView.setVisibility(View.VISIBLE);
			activity.headerLayout.setVisibility(View.GONE);
			activity.collectAdapter.notifyDataSetChanged();
		}
	}
