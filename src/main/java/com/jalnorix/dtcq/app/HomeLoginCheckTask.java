/*
 * Runs the home activity's checkLogin on a worker thread; the result reaches onLoginChecked on the
 * UI thread, which does nothing with it.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;

class HomeLoginCheckTask extends AsyncTask
{
  final HomeActivity activity;

  HomeLoginCheckTask(HomeActivity activity)
  {
    this.activity=activity;
  }

  
  protected Boolean checkLogin(Object[] params)
  {
    return this.activity.checkLogin();
  }

  protected void onLoginChecked(Boolean result)
  {
  }

  protected Object doInBackground(Object[] params)
  {
    return checkLogin(params);
  }

  protected void onPostExecute(Object result)
  {
    onLoginChecked((Boolean)result);
  }

}
