/*
 * Applies one page of the user's forum list to UserForumActivity. On page 0 a result replaces the
 * list, and an empty one shows the empty message. Later pages append, and an empty later page
 * rolls the page number back. The grid's refresh indicator is closed in every case.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserForumResponse;
import com.jalnorix.bbs.util.Navigator;

class UserForumResponseCallback implements ResultCallback {
    final UserForumActivity activity;

    UserForumResponseCallback(UserForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        activity.response = (UserForumResponse) data;
        // A null response is handled the same as an empty list.
        if (activity.response == null || activity.response.List.size() == 0) {
            if (activity.page == 0) {
                activity.emptyLayout.setMessage("暂时没有入驻");
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.forumGrid.setVisibility(View.GONE);
            } else {
                Navigator.showToast(activity.context, "没有更多数据了");
                // Undoes the increment made by UserForumRefreshListener, so an empty page 3 sets
                // page back to 2 and the next pull asks for 3 again.
                activity.page -= 1;
            }
        } else {
            if (activity.page == 0) {
                // Clearing before adding keeps a reload of page 0 from duplicating entries.
                activity.forums.clear();
                activity.forums.addAll(activity.response.List);
                activity.emptyLayout.setVisibility(View.GONE);
            } else {
                activity.forums.addAll(activity.response.List);
            }
            activity.adapter.notifyDataSetChanged();
        }
        // Reached on every path, so the pull indicator is always closed.
        activity.forumGrid.onRefreshComplete();
    }
}
