/*
 * Pull-to-refresh task for PageArticleListActivity: the loader refresh runs in the background,
 * then on the UI thread the list's refresh state is closed and one prompt reports the outcome.
 * Like any AsyncTask it executes only once, so each pull needs a new instance.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

import com.liux.app.MainApp;
import com.liux.app.util.UiUtils;
import com.liux.app.widget.PromptToast;

class ArticleRefreshTask extends AsyncTask<Void, Void, Boolean> {
		final PageArticleListActivity activity;

		ArticleRefreshTask(PageArticleListActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Refreshes off the UI thread; true means success.
			return activity.articleLoader.refresh();
		}

		@Override
		protected void onPostExecute(Boolean isSucc) {
			// The pull-to-refresh state ends before any prompt is shown.
			activity.articleList.onRefreshComplete();

			// Failure shows an error toast. New items redraw the list and report newCount,
			// honouring isNightMode. Otherwise a no-data prompt appears with false.
			if (!isSucc) {
				UiUtils.showToast(activity.activity, activity.getString(R.string.data_load_error_promt));
			} else if (activity.articleLoader.newCount > 0) {
				activity.articleAdapter.notifyDataSetChanged();
				// newCount fills the format argument of the update message; for example, 5 new
				// items give that message with 5.
				PromptToast
					.make(activity.activity, activity.getString(R.string.mark_update_complete_promt, activity.articleLoader.newCount), ((MainApp) activity.activity
						.getApplicationContext()).isNightMode()).show();
			} else {
				PromptToast.make(activity.activity, activity.getString(R.string.mark_update_no_data_promt), false).show();
			}
		}
	}
