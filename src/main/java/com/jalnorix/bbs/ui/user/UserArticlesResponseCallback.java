/*
 * Applies one page of the user's articles to the activity's list. Page 0 replaces the contents and
 * later pages append.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.util.Navigator;

class UserArticlesResponseCallback implements ResultCallback {
    final UserArticlesActivity activity;
    UserArticlesResponseCallback(UserArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        activity.response = (ForumInfoListResponse) result;
        // A null response and an empty list are handled the same way.
        if (activity.response == null || activity.response.List.size() == 0) {
            if (activity.page == 0) {
                activity.articleList.setVisibility(View.GONE);
                activity. emptyLayout.setMessage("暂时没有主题");
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                Navigator.showToast(activity.context, "没有更多数据了");
                // Stepping back keeps the page at the last one that had data. For example, if page
                // 2 is empty, page returns to 1, and the next pull-up asks for page 2 again.
                activity.page--;
            }
        } else {
            if (activity.page == 0) {
                // On page 0 the list is cleared before adding, so a fresh load replaces the old
                // contents instead of appending to them.
                activity.articles.clear();
                activity.articles.addAll(activity.response.List);
                activity.emptyLayout.setVisibility(View.GONE);
            } else {
                activity.articles.addAll(activity.response.List);
            }

            activity.adapter.notifyDataSetChanged();
        }

        // Runs on every path, so the pull-to-refresh spinner always stops.
        activity.articleList.onRefreshComplete();
    }
}
