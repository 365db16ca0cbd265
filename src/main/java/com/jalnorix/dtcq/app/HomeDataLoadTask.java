package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

class HomeDataLoadTask extends AsyncTask
{
  final HomeActivity activity;

  HomeDataLoadTask(HomeActivity activity)
  {
   this.activity= activity;
  }
  
	@Override
	protected void onPreExecute()
	{
	}
	  
	protected Void loadHomeData(Object[] params)
	{
	    // Channels load on the background thread.
	    HomeActivity.channelManager.loadData();
	    return null;
	}

	protected void onHomeDataLoaded(Void result)
	{
		// Runs on the UI thread after the channels have loaded.
		activity.loadRemoteData();
	}

	/**
	 * Raw AsyncTask: execute() hands over an Object[], which the helper takes as it is.
	 */
	protected Object doInBackground(Object[] params)
	{
		return loadHomeData(params);
	}

	protected void onPostExecute(Object result)
	{
		onHomeDataLoaded((Void)result);
	}
}
