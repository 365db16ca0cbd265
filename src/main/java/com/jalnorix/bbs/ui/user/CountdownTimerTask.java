/*
 * Runs on the Timer's background thread. It only posts an empty message, so the countdown handler
 * does all view changes.
 */
package com.jalnorix.bbs.ui.user;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final UpdateMobileSendCodeListener parent;

    CountdownTimerTask(UpdateMobileSendCodeListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.countdownHandler.sendEmptyMessage(0);
    }
}
