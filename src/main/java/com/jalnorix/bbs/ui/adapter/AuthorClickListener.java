/*
 * Opens the user info screen for a reply's author on tap, parsing the string Id to an int, so a
 * non-numeric Id throws NumberFormatException.
 */
package com.jalnorix.bbs.ui.adapter;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.util.Navigator;

class AuthorClickListener implements View.OnClickListener {
    final ReplyAdapter adapter;
    final Replay replay;

    AuthorClickListener(ReplyAdapter adapter, Replay replay) {
        this.adapter = adapter;
        this.replay = replay;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUserInfo(adapter.context, Integer.parseInt(replay.Author.Id));
    }
}
