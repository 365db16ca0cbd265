/*
 * Copies an asset named by the first argument and then has HomeActivity load the diamond images
 * from it, off the main thread. The Object arguments are copied into a String[] for loadJson, and
 * the Boolean result is cast back in onPostExecute.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

import java.io.IOException;

class ZuanshiImagesTask extends AsyncTask
{
	final HomeActivity activity;
	
	ZuanshiImagesTask(HomeActivity activity)
	{
		this.activity=activity;
	}

	protected Boolean loadJson(String[] params)
	{
		try
		{
			// A failed copy is only printed, and the images still load from params[0], which must
			// be present.
			this.activity.copyAssetFile(params[0]);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return this.activity.loadZuanshiImages(params[0]);
	}

	protected void onJsonLoaded(Boolean result)
	{
	    // A false result only logs; nothing retries.
	    if (result)
	        return;

	      System.out.println("Json为空");
	}
	
	
	protected Object doInBackground(Object[] params)
	{
		// Every argument must be a String; Arrays.copyOf into String[] throws ArrayStoreException
		// otherwise.
		return loadJson(java.util.Arrays.copyOf(params, params.length, String[].class));
	}


protected void onPostExecute(Object result)
{
  // The result can only be the Boolean from loadJson, so the cast holds.
  onJsonLoaded((Boolean)result);
}

	
}
