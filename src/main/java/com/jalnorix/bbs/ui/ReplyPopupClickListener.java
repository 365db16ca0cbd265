package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the input screen for a text reply to the thread's main post.
 */
class ReplyPopupClickListener implements OnClickListener {
    final ForumInfoActivity2 activity;

    ReplyPopupClickListener(ForumInfoActivity2 a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // 回复楼主
        activity.openInputActivity(0);
    }
}
