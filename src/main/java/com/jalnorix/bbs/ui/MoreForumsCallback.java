/*
 * Handles a footer-refresh page of topic results. After dismissing the loading dialog, it either
 * toasts that there is no more data or appends the topics to the view's list and refreshes the
 * adapter. Both branches end the footer refresh so it can be pulled again.
 */
package com.jalnorix.bbs.ui;

import android.widget.Toast;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

class MoreForumsCallback implements ResultCallback {

    final ForumFooterRefreshListener parent;

    MoreForumsCallback(ForumFooterRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object data) {
        LoadingDialog.dismiss();
        ForumInfoListResponse response = (ForumInfoListResponse) data;

        if (response.List.size() == 0) {
            Toast.makeText(parent.view.context, "没有更多数据", Toast.LENGTH_SHORT).show();
            parent.view.refreshView.onFooterRefreshComplete();
        } else {
            // Appends to the list shared with the adapter, then sets it again before notifying.
            parent.view.forums.addAll(response.List);
            parent.view.adapter.setArticles(parent.view.forums);
            parent.view.adapter.notifyDataSetChanged();
            parent.view.refreshView.onFooterRefreshComplete();
        }

    }
}
