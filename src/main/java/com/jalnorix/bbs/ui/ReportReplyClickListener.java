/*
 * Click listener tied to one Replay inside a ForumInfoActivity2 popup. Only the reply's Id is sent
 * to reportReply.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnorix.bbs.db.entity.Replay;

class ReportReplyClickListener implements OnClickListener {
    final Replay replay;
    final ForumInfoActivity2 activity;

    ReportReplyClickListener(ForumInfoActivity2 a, Replay replay) {
        this.activity = a;
        this.replay = replay;
    }

    @Override
    public void onClick(View v) {
        // Reports this reply, then closes the popup.
        activity.reportReply(replay.Id);
        // Runs only after reportReply returns, so the popup stays open if that call throws.
        activity.popupWindow.dismiss();
    }
}
