package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;

/**
 * When isDown is true, the click sends "0" with icon_down; otherwise it sends "2" with
 * icon_is_down. The icon changes before the server answers. If AppConfig.loggedIn is false, login
 * opens instead.
 */
class DownClickListener implements OnClickListener {
    final VoteCallback callback;
    final String commentId;
    final boolean isDown;
    final ForumInfoActivity2 activity;

    DownClickListener(ForumInfoActivity2 a, boolean isDown, String commentId, VoteCallback callback) {
        this.activity = a;
        this.isDown = isDown;
        this.commentId = commentId;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (!AppConfig.loggedIn) {
            Navigator.openLogin(activity.context);
        } else {
            v.setBackgroundResource(isDown ? R.drawable.icon_down : R.drawable.icon_is_down);
            activity.voteService.vote(commentId, isDown ? "0" : "2", new DownCallback(this));
        }
    }
}
