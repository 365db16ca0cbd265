/*
 * Timer task that sends an empty Message to the activity's refreshHandler on each run, so the work
 * happens on the handler's thread rather than the timer thread.
 */
package com.jalnorix.bbs.ui;

import android.os.Message;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
    final ScrollTouchListener owner;

     ScrollTimerTask(ScrollTouchListener owner) {
         this.owner = owner;
     }

     public void run() {
         this.owner.activity.refreshHandler.sendMessage(new Message());
     }
}
