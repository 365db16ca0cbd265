/*
 * Opens the reply screen for the chosen comment from the reply popup, then closes that popup.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnorix.bbs.db.entity.Replay;

class QuoteReplyClickListener implements OnClickListener {
    final ForumInfoActivity2 activity;
    final Replay replay;

    QuoteReplyClickListener(ForumInfoActivity2 a, Replay replay) {
        this.activity = a;
        this.replay = replay;
    }

    @Override
    public void onClick(View v) {
        // 打开回复界面
        activity.openReplyActivity(replay);
        // Runs after starting the reply screen, so popupWindow must still be set when this is
        // clicked.
        activity.popupWindow.dismiss();
    }
}
