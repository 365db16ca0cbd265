/*
 * Runs the video list's data source refresh on a background thread. On the main thread it then
 * ends pull-to-refresh and shows the outcome. Failure goes through the activity's showMessage; any
 * other result is shown as a PromptToast on activity.self.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

import com.liux.app.MainApp;
import com.liux.app.widget.PromptToast;

/**
 * Refreshes the video list. It reports failure, the number of new items, or that
 * nothing new came in.
 */
class VideoRefreshTask extends AsyncTask {
	final PageVideoListActivity activity;

	VideoRefreshTask(PageVideoListActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Boolean.valueOf boxes the primitive result so doInBackground can hand it on as an Object.
	 */
	protected Boolean refresh(Void params[]) {
		return Boolean.valueOf(activity.dataSource.refresh());
	}

	protected Object doInBackground(Object params[]) {
		return refresh((Void[]) params);
	}

	protected void onPostExecute(Object obj) {
		// The object is the Boolean returned by refresh, so the cast holds.
		showLoadResult((Boolean) obj);
	}

	protected void showLoadResult(Boolean success) {
		// Comes before every branch, so the list leaves its refreshing state whatever the outcome.
		activity.listView.onRefreshComplete();
		// newCount is read only after refresh has returned.
		if (!success.booleanValue()) {
			activity.showMessage(activity.getString(R.string.data_load_error_promt));
		} else if (activity.dataSource.newCount > 0) {
			activity.adapter.notifyDataSetChanged();
			// Only this toast follows the night-mode setting. The one for nothing new always
			// passes false.
			PromptToast.make(
					activity.self,
					activity.getString(R.string.mark_update_complete_promt, activity.dataSource.newCount),
					((MainApp) activity.getApplicationContext()).isNightMode()).show();
		} else {
			PromptToast.make(activity.self, activity.getString(R.string.mark_update_no_data_promt), false).show();
		}
	}
}
