package com.jalnorix.bbs.ui.user;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Only onPullUpToRefresh() does work: it moves to the next page and reloads. onPullDownToRefresh() is empty.
 */
class UserForumRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final UserForumActivity activity;

    UserForumRefreshListener(UserForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // UserForumResponseCallback rolls this back when the page comes back empty.
        activity.page += 1;
        activity.loadForums();
    }
}
