/*
 * Startup task for the home screen. It checks the configuration on a worker thread, then on the UI
 * thread builds the banner loader, places the menu and home fragments, starts syncing, and runs a
 * one-second timer that slides out the menu. The raw AsyncTask passes Object values, so
 * doInBackground and onPostExecute only cast them and forward to the typed helpers.
 */
package com.jalnorix.dtcq.app;

import android.os.AsyncTask;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.AlphaAnimation;

import com.liux.app.MenuFragment;

class HomeInitTask extends AsyncTask
{
  final HomeActivity activity;

  HomeInitTask(HomeActivity activity)
  {
    this.activity = activity;
  }
  	
  	protected Boolean checkNetwork(Object[] params)
    {
      return Boolean.valueOf(this.activity.loadConfig());
    }

  protected void onInitFinished(Boolean result)
  {
    // A failed check only shows a message; the setup below goes on either way.
    if (!result.booleanValue()) {
      activity.showMessage(this.activity.getString(R.string.tip_network_error));
    }
    this.activity.adLoader = new com.liux.app.data.BannerLoader(this.activity, "http://www.apphost.example/api/gg/index/?g=\u5200\u5854\u4f20\u5947");
    this.activity.banners = this.activity.adLoader.load();
    this.activity.homeFragment = new HomeFragment();
    this.activity.menuFragment = new MenuFragment();
    FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.menu_fragment_container, this.activity.menuFragment);
    transaction.replace(R.id.home_fragment_container, this.activity.homeFragment);
    transaction.commit();
    // Started after the commit, so that the fragment's view exists when the banners come.
    this.activity.startSync();
    // Alpha stays at 1.0 from start to end, so nothing fades; the animation only waits 1000 ms
    // before its listener fires.
    AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
    animation.setDuration(1000L);
    animation.setAnimationListener(new HomeSplashAnimListener(this));
    this.activity.contentLayout.startAnimation(animation);
  }

  protected Object doInBackground(Object[] params)
  {
    return checkNetwork(params);
  }

  protected void onPostExecute(Object result)
  {
    onInitFinished((Boolean)result);
  }
}
