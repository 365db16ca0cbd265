/*
 * Hides the soft keyboard for the message input whenever the list's scroll state changes,
 * including when scrolling stops.
 */
package com.jalnorix.bbs.ui.user;

import android.widget.AbsListView;

import com.jalnorix.bbs.util.Navigator;

class MessageScrollListener implements AbsListView.OnScrollListener {
    final MsgPrivateDetailActivity activity;

    MessageScrollListener(MsgPrivateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs on every state change, including when the list returns to idle, and onScroll does
        // nothing.
        Navigator.hideKeyboard(activity.context, activity.inputEdit);
    }

}
