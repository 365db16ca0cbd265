/*
 * Fills the article list in the background: in search mode the loader refreshes, otherwise it
 * loads local data. While this runs the list is hidden and listContainer shown, and afterwards the
 * two views swap back.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;
import android.view.View;

class ArticleLoadTask extends AsyncTask<Void, Void, Void> {
		final PageArticleListActivity activity;

		ArticleLoadTask(PageArticleListActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (activity.searchMode) {
				activity.articleLoader.refresh();
			} else {
				activity.articleLoader.loadLocal();
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			activity.articleList.setVisibility(View.GONE);
			activity.listContainer.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Void result) {
			activity.articleAdapter.notifyDataSetChanged();
			activity.articleList.setVisibility(View.VISIBLE);
			activity.listContainer.setVisibility(View.GONE);

			// Outside search mode the local data is shown first, and refreshList then runs.
			if (!activity.searchMode) {
				activity.refreshList();
			}
		}
	}
