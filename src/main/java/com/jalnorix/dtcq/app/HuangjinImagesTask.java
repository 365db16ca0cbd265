/*
 * Copies an asset named by the first argument and then has HomeActivity load the gold images from
 * it, all on a background thread. The raw AsyncTask types are bridged by copying the arguments
 * into a String[] and casting the result back to Boolean.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

import java.io.IOException;

class HuangjinImagesTask extends AsyncTask
{
	final HomeActivity activity;
	
	HuangjinImagesTask(HomeActivity activity)
	{
		this.activity=activity;
	}

	protected Boolean loadJson(String[] params)
	{
		try
		{
			// A failed copy is only printed, and loading still goes on; params[0] must be present.
			this.activity.copyAssetFile(params[0]);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return this.activity.loadHuangjinImages(params[0]);
	}

	protected void onJsonLoaded(Boolean result)
	{
	    // A false result only logs.
	    if (result)
	        return;

	      System.out.println("Json为空");
	}


	protected Object doInBackground(Object[] params)
	{
		// Arrays.copyOf with String[].class throws ArrayStoreException if any argument is not a
		// String, so execute must be given Strings only.
		return loadJson(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	protected void onPostExecute(Object result)
	{
		onJsonLoaded((Boolean)result);
	}	
}
