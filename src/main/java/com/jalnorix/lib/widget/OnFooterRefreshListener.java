/*
 * Callback for an upward pull at the end, given the view.
 */
package com.jalnorix.lib.widget;

/**
 * Told when the user pulls a PullToRefreshView up at its end, to load more.
 */
public interface OnFooterRefreshListener {
    void onFooterRefresh(PullToRefreshView view);
}
