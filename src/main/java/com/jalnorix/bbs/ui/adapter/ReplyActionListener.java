/*
 * Callback a reply row fires when its reply button is tapped.
 */
package com.jalnorix.bbs.ui.adapter;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;

public interface ReplyActionListener {
    void onReplyAction(int position, View view, Replay item);
}
