/*
 * Click handler for a forum row that opens that forum's topic list through Navigator. It uses the
 * context kept by ForumListAdapter and the forum fixed at construction, so each row needs its own
 * listener.
 */
package com.jalnorix.bbs.ui.adapter;

import android.view.View;

import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.util.Navigator;

/**
 * A forum row on the forum home opens that forum's topics.
 */
class SectionClickListener implements View.OnClickListener {
    final ForumListAdapter adapter;
    final Forum forum;

    SectionClickListener(ForumListAdapter adapter, Forum forum) {
        this.adapter = adapter;
        this.forum = forum;
    }

    @Override
    public void onClick(View v) {
        Navigator.openForumListDefaultType(adapter.context, forum.Id, forum.Name, null, null, false, false);
    }
}
