/*
 * On the first touch it resets the activity's scrollY and starts a daemon Timer that runs
 * ScrollTimerTask at once and then every 50 ms. While activity.timer is non-null, later touches
 * start nothing, and returning false leaves the touch to the view.
 */
package com.jalnorix.bbs.ui;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

class ScrollTouchListener implements View.OnTouchListener {
    final ForumInfoActivity activity;

     ScrollTouchListener(ForumInfoActivity activity) {
         this.activity = activity;
     }

     public boolean onTouch(View v, MotionEvent event)
    {
      if (this.activity.timer == null)
      {
        this.activity.scrollY = 0;
        ScrollTimerTask timerTask = new ScrollTimerTask(this);
        this.activity.timer = new Timer(true);
        this.activity.timer.schedule(timerTask, 0L, 50L);
      }
      return false;
    }
}
