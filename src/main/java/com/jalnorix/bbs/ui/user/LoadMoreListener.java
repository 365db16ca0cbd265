/*
 * Starts a load-more request when the conversation is pulled down. It relabels the pull header and
 * records the paging fields on the activity before the request reads them.
 */
package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MsgPrivateDetailActivity activity;

    LoadMoreListener(MsgPrivateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.getLoadingLayoutProxy().setPullLabel("下拉加载更多...");
        refreshView.getLoadingLayoutProxy().setReleaseLabel("松开加载更多...");
        // Paging starts from the ID of the top entry at index 0; an empty conversation asks from 0.
        activity.startIndex = activity.messages.isEmpty() ? 0 : activity.messages.get(0).ID;
        // Both startIndex and pageType are set on the activity before the call, because the
        // request is built from those fields.
        activity.pageType = 1;
        activity.messageApi.loadPrivateMessages(activity.toUserId, activity.startIndex, activity.pageSize, activity.pageType, new LoadMoreCallback(this));
    }
}
