package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.ui.adapter.ReplyActionListener;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;

class ReplayActionListener implements ReplyActionListener {

    final ForumInfoActivity2 forumActivity;

    ReplayActionListener(ForumInfoActivity2 forumInfoActivity2) {
        forumActivity = forumInfoActivity2;
    }

    @Override
    public void onReplyAction(int position, View v, Replay item) {
        // When loggedIn is false the login screen opens and no popup appears. Only when it is
        // true does the comment popup show for this reply.
        if (!AppConfig.loggedIn) {
            Navigator.openLogin(forumActivity);
            Navigator.logDebug("------------赞");
        } else {
            forumActivity.showCommentPopup(v, item);
        }
    }
}
