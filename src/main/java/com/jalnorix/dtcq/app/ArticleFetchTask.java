/*
 * Loads the next page of articles off the main thread, then updates the list on it. Result 1 means
 * a page loaded, 0 that nothing is left, and -1 that loading failed.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

import com.liux.app.util.UiUtils;

class ArticleFetchTask extends AsyncTask<Void, Void, Integer> {
		final PageArticleListActivity activity;

		ArticleFetchTask(PageArticleListActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			if (activity.articleLoader.hasMore()) {
				if (activity.articleLoader.loadMore()) {
					return 1;
				} else {
					return -1;
				}
			} else {
				return 0;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The footer's loading state ends first, whatever the outcome.
			activity.articleList.onLoadMoreComplete();

			switch (result) {
			case 1:
				activity.articleAdapter.notifyDataSetChanged();
				break;
			case 0:
				activity.articleList.setNoMoreData();
				break;
			case -1:
				UiUtils.showToast(activity.activity, activity.getString(R.string.data_load_more_error_promt));
				break;
			}
		}
	}
