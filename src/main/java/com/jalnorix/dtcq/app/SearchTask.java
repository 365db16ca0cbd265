/*
 * Runs a keyword search off the main thread. Before the search it disables the button, hides the
 * list and shows progress. Afterwards it restores the button and redraws the adapter.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;
import android.view.View;

class SearchTask extends AsyncTask<Void, Void, Boolean>
{
	final PageSearchActivity activity;
	/**
	 * Fixed when the task is made, so later edits to the input do not change this search.
	 */
	final String keyword;

	SearchTask(PageSearchActivity activity, String keyword)
	{
		super();

		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return activity.dataSource.searchArticles(keyword);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showSearchResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		activity.searchButton.setEnabled(false);
		activity.listView.setVisibility(View.GONE);
		activity.progressLayout.setVisibility(View.VISIBLE);
	}

	private void showSearchResult(Boolean result)
	{
		activity.progressLayout.setVisibility(View.GONE);
		activity.searchButton.setEnabled(true);

		// The adapter is redrawn even on failure, so it shows whatever the data source now holds.
		activity.adapter.notifyDataSetChanged();

		// The list becomes visible again only when the search succeeds with at least one result;
		// failure or zero results leave it hidden behind a toast.
		if (!result)
		{
			activity.showToast("搜索失败");
		}
		else if (activity.adapter.getCount() == 0)
		{
			activity.showToast("没有搜索到相关文章");
		}
		else
		{
			activity.listView.setVisibility(View.VISIBLE);
			activity.showToast("搜索完成");
		}
	}
}
