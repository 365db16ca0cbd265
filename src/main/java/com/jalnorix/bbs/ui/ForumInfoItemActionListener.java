package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.ui.adapter.ReplyActionListener;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;

/**
 * Action 0 reports the comment. Any other action opens the reply popup anchored at parent. When
 * AppConfig.loggedIn is false, the login screen opens instead.
 */
class ForumInfoItemActionListener implements ReplyActionListener {
    final ForumInfoActivity activity;

    ForumInfoItemActionListener(ForumInfoActivity a) {
        this.activity = a;
    }

    @Override
    public void onReplyAction(int action, View parent, Replay comment) {
        if (!AppConfig.loggedIn) {
            Navigator.openLogin(activity);
        } else {
            if (action == 0) {
                activity.reportComment();
            } else {
                activity.showReplyPopup(parent, comment);
            }
        }
    }
}
