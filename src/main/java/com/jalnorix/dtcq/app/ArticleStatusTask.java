/*
 * Background check for PageArticleListActivity with no prompts of its own: refreshIfStale runs off
 * the UI thread, and the adapter is touched only in onPostExecute, on the UI thread.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

/**
 * Checks refreshIfStale off the UI thread; only a true result redraws the list.
 */
class ArticleStatusTask extends AsyncTask<Void, Void, Boolean> {
		final PageArticleListActivity activity;

		ArticleStatusTask(PageArticleListActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return activity.refreshIfStale();
		}

		@Override
		protected void onPostExecute(Boolean isRefresh) {
			if (isRefresh) {
				activity.articleAdapter.notifyDataSetChanged();
			}
		}
	}
