/*
 * Listener for the startup timer animation in HomeInitTask: when the animation ends, it reaches
 * the activity through the task, marks the sidebar visible and slides out the menu.
 */
package com.jalnorix.dtcq.app;

import android.view.animation.Animation;

class HomeSplashAnimListener implements Animation.AnimationListener
{
  final HomeInitTask task;

  HomeSplashAnimListener(HomeInitTask task)
  {
    this.task = task;
  }

  public void onAnimationEnd(Animation animation)
  {
    this.task.activity.sidebarVisible = true;
    this.task.activity.slideOutMenu();
  }

  public void onAnimationRepeat(Animation animation)
  {
  }

  public void onAnimationStart(Animation animation)
  {
  }
}
