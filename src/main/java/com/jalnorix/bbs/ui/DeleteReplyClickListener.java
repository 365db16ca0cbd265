package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnorix.bbs.db.entity.Replay;

class DeleteReplyClickListener implements OnClickListener {
    final Replay replay;
    final ForumInfoActivity2 activity;

    DeleteReplyClickListener(ForumInfoActivity2 a, Replay replay) {
        this.activity = a;
        this.replay = replay;
    }

    @Override
    public void onClick(View v) {
        // Reports this reply, then closes the popup.
        activity.deleteReply(replay.Id);
        activity.popupWindow.dismiss();
    }
}
