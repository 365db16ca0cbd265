/*
 * Opens the thread list for one forum section, passing its id, its name as the title, and
 * isFromUser=true. The forum is looked up in the adapter's current list at click time, by the
 * position stored when the row was bound.
 */
package com.jalnorix.bbs.ui.user.adapter;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.ui.ForumListActivity;

class ForumPlateClickListener implements View.OnClickListener {

    final ForumPlateAdapter adapter;
    final int position;

    ForumPlateClickListener(ForumPlateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ForumListActivity.class);
        String id = ((Forum)this.adapter.forums.get(this.position)).Id;
        intent.putExtra("id", id);
        intent.putExtra("title", ((Forum)this.adapter.forums.get(this.position)).Name);
        intent.putExtra("isFromUser", true);
        this.adapter.context.startActivity(intent);
    }
}
