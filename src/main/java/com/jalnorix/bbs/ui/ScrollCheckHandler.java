/*
 * Polls the forum scroll view. When the position has not moved since the last message, it cancels
 * and clears the activity's timer. Every message stores the new position and posts to loadHandler.
 */
package com.jalnorix.bbs.ui;

import android.os.Handler;
import android.os.Message;

class ScrollCheckHandler extends Handler {
    final ForumInfoActivity activity;

    ScrollCheckHandler(ForumInfoActivity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int currentScrollY = activity.scrollView.getScrollY();
        if (currentScrollY == activity.scrollY) {
            // 取消任务timer
            if (activity.timer != null) {
                activity.timer.cancel();
                activity.timer = null;
            }
        }
        // Stored on each message so the next one can compare against it.
        activity.scrollY = currentScrollY;
        activity.loadHandler.sendMessage(new Message());
    }
}
