/*
 * Forwards a tap on a reply button to the adapter's ReplyActionListener, with the position and
 * reply captured at bind time; the listener is read at tap time and must be non-null.
 */
package com.jalnorix.bbs.ui.adapter;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;

class ReplyClickListener implements View.OnClickListener {
    final ReplyAdapter adapter;
    final int position;
    final Replay replay;

    ReplyClickListener(ReplyAdapter adapter, int position, Replay replay) {
        this.adapter = adapter;
        this.position = position;
        this.replay = replay;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onReplyAction(position, v, replay);
    }
}
