/*
 * Pages the user's article list. Pulling up asks for the next page, and pulling down does nothing.
 */
package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserArticlesRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final UserArticlesActivity activity;

    UserArticlesRefreshListener(UserArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the load. The response callback lowers it again when that page
        // comes back empty.
        activity.page++;
        activity.loadArticles();
    }
}
