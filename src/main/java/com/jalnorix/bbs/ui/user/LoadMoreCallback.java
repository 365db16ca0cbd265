/*
 * Handles a page of older private messages. The page is prepended above the existing conversation,
 * the adapter is refreshed, and a scroll is queued before the pull-to-refresh spinner is stopped.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.MessageInfoListResponse;
import com.jalnorix.bbs.util.Navigator;

class LoadMoreCallback implements ResultCallback {
    final LoadMoreListener parent;

    LoadMoreCallback(LoadMoreListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        MessageInfoListResponse resp = (MessageInfoListResponse) result;
        // A failed request or an empty page only ends the refresh; the list is left unchanged.
        if (resp == null || resp.Data == null || resp.Data.size() == 0) {
            Navigator.showToast(parent.activity.context, "没有更多消息");
            parent.activity.refreshListView.onRefreshComplete();
            return;
        }
        // Inserting at index 0 keeps the list oldest-first, with the older page ahead of the
        // messages already shown.
        parent.activity.messages.addAll(0, resp.Data);
        parent.activity.chatAdapter.notifyDataSetChanged();
        // Posting the scroll lets it run after the current UI work, once the adapter change has
        // been applied to the list.
        parent.activity.refreshListView.post(new ScrollToEndTask(this, resp));
        parent.activity.refreshListView.onRefreshComplete();
    }
}
