package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;

/**
 * When isAgree is true, the click sends "0" with icon_agree; otherwise it sends "1" with
 * icon_is_agree. The icon changes before the server answers. If AppConfig.loggedIn is false,
 * login opens instead.
 */
class AgreeClickListener implements OnClickListener {
    final VoteCallback callback;
    final String commentId;
    final boolean isAgree;
    final ForumInfoActivity2 activity;

    AgreeClickListener(ForumInfoActivity2 a, boolean isAgree, String commentId, VoteCallback callback) {
        this.activity = a;
        this.isAgree = isAgree;
        this.commentId = commentId;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (!AppConfig.loggedIn) {
            Navigator.openLogin(activity.context);
        } else {
            v.setBackgroundResource(isAgree ? R.drawable.icon_agree : R.drawable.icon_is_agree);
            activity.voteService.vote(commentId, isAgree ? "0" : "1", new AgreeCallback(this));
        }
    }
}
