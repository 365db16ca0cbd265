/*
 * On a pull from the list end, uses the Id of the last system message held by MessageActivity as
 * the cursor. It asks for the next pageSize messages and lets SystemMessageMoreCallback handle the
 * reply.
 */
package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SystemMessageLoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MessageActivity activity;

    SystemMessageLoadMoreListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // systemMessages must hold at least one message. SystemMessageListCallback sets the pull
        // mode to DISABLED when the first page is null or empty.
        activity.lastMessageId = activity.systemMessages.get(activity.systemMessages.size() - 1).Id;
        activity.messageApi.loadMoreSystemMessages(activity.lastMessageId, activity.pageSize, new SystemMessageMoreCallback(this));
    }
}
