package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener that only pages forward; onPullDownToRefresh() is left empty, so pulling the other way
 * does nothing.
 */
class UserCommentArticlesRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final UserCommentArticlesActivity activity;

    UserCommentArticlesRefreshListener(UserCommentArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is bumped before loading so loadArticles asks for the next page.
        activity.page += 1;
        activity.loadArticles();
    }
}
