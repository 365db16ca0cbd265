/*
 * Refreshes the search data off the main thread, then ends the pull-to-refresh. On failure it
 * shows a toast; on success it redraws the list.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, Boolean>
{
	final PageSearchActivity activity;

	RefreshTask(PageSearchActivity activity)
	{
		super();

		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return activity.dataSource.refreshData();
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		onRefreshDone(result);
	}

	private void onRefreshDone(Boolean result)
	{
		// The refresh indicator is stopped in both outcomes.
		activity.listView.onRefreshComplete();
		if (!result)
		{
			activity.showToast(activity.getString(R.string.data_load_more_error_promt));
		}
		else
		{
			activity.adapter.notifyDataSetChanged();
		}
	}
}
