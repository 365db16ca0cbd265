/*
 * Callback for a downward pull at the top, given the view.
 */
package com.jalnorix.lib.widget;

/**
 * Told when the user pulls a PullToRefreshView down at its top.
 */
public interface OnHeaderRefreshListener {
    void onHeaderRefresh(PullToRefreshView view);
}
