/*
 * Scrolls the message list after older messages have been prepended.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.response.MessageInfoListResponse;

class ScrollToEndTask implements Runnable {
    final LoadMoreCallback parent;
    final MessageInfoListResponse response;

    ScrollToEndTask(LoadMoreCallback parent, MessageInfoListResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // For example, if 20 older messages were loaded, the selection moves to position 21.
        parent.parent.activity.messageListView.setSelection(response.Data.size() + 1);
    }
}
