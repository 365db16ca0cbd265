/*
 * Applies one page of articles the user has replied to. Page 0 replaces the list, later pages
 * append, and an empty result shows either the empty view or a no-more-data toast.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.util.Navigator;

class UserCommentArticlesResponseCallback implements ResultCallback{
    final UserCommentArticlesActivity activity;
    UserCommentArticlesResponseCallback(UserCommentArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        activity.response = (ForumInfoListResponse) result;
        if (activity.response == null || activity.response.List.size() == 0) {
            if (activity.page == 0) {
                activity. emptyLayout.setMessage("暂时没有回复");
                activity.commentList.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                Navigator.showToast(activity.context, "没有更多数据了");
                // Undoes the page increment so the same page is asked for again. For example, if
                // page 3 is empty, page returns to 2.
                activity.page--;
            }
        } else {
            if (activity.page == 0) {
                // The clear happens only on page 0. The shared addAll below then either refills
                // the list or appends to it.
                activity.comments.clear();
                activity.emptyLayout.setVisibility(View.GONE);
            }
            activity.comments.addAll(activity.response.List);
            activity.adapter.notifyDataSetChanged();
        }

        // Called on every path, so the pull-to-refresh spinner stops even when nothing was added.
        activity.commentList.onRefreshComplete();
    }
}
