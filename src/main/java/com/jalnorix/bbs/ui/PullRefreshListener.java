/*
 * Adapts the pull-to-refresh library's two-direction callback to ForumInfoFragment's onRefresh and
 * onLoadMore.
 */
package com.jalnorix.bbs.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the board's list down reloads its first page; pulling it up at the end loads the next.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ForumInfoFragment fragment;

    PullRefreshListener(ForumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pulled view is not handed on; null is passed as the fragment method's only argument.
        fragment.onRefresh(null);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.onLoadMore(null);
    }
}
