package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.SystemMessageListResponse;
import com.jalnorix.bbs.util.Navigator;

class SystemMessageMoreCallback implements ResultCallback {

    final SystemMessageLoadMoreListener refreshListener;

    SystemMessageMoreCallback(SystemMessageLoadMoreListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onResult(Object result) {
        SystemMessageListResponse response = (SystemMessageListResponse) result;
        // Runs before the empty check, so it happens on both paths.
        refreshListener.activity.systemPullList.onRefreshComplete();
        // A failed request (null), or a null or empty List, means there are no more pages. The
        // user is told so and the list is left as it is.
        if (response == null || response.List == null || response.List.size() == 0) {
            Navigator.showMessage(refreshListener.activity.context, "没有更多的系统消息");
            return;
        } else {
            // systemMessages is the list the adapter and the item click listener hold, so
            // appending here keeps positions aligned for clicks.
            refreshListener.activity.systemMessages.addAll(response.List);
            refreshListener.activity.systemAdapter.notifyDataSetChanged();
        }
    }
}
