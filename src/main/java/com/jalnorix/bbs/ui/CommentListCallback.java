/*
 * Receives pages of comments for ForumInfoActivity2 and merges them into the activity's replays
 * list, its ReplyAdapter and its pull-to-refresh list. onSuccess acts only for load mode 2; other
 * modes change nothing there. The activity's pageIndex decides whether a response replaces the
 * list or is appended to it. onFinish ends the refresh and hides the loading view whenever the
 * base callback calls it.
 */
package com.jalnorix.bbs.ui;

import android.widget.ListView;

import com.jalnorix.bbs.http.EmptyApiCallback;
import com.jalnorix.bbs.http.response.CommentListResponse;
import com.jalnorix.bbs.ui.adapter.ReplyAdapter;
import com.jalnorix.bbs.util.Navigator;

class CommentListCallback extends EmptyApiCallback {

    final ForumInfoActivity2 forumActivity;
    /**
     * The caller sets this. Only 2 is handled in onSuccess, and ForumRefreshListener passes 2 for
     * pull-up loads.
     */
    int loadMode;

    public CommentListCallback(ForumInfoActivity2 forumInfoActivity2, int loadMode) {
        forumActivity = forumInfoActivity2;
        this.loadMode = loadMode;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        switch (loadMode) {
            // 加载评论列表
            case 2: {
                CommentListResponse model = (CommentListResponse) result;
                if (model != null && model.List != null) {
                    // A non-zero pageIndex means the first page is already shown, so new items are
                    // appended. pageIndex advances only when the page is non-empty. For example,
                    // at pageIndex 1 a 20-item page moves it to 2, while an empty page leaves it
                    // at 1, so the next pull-up asks again from item 21.
                    if (forumActivity.pageIndex != 0) {
                        forumActivity.replays.addAll(model.List);
                        if (model.List.size() != 0)
                            forumActivity.pageIndex++;
                    } else {
                        // A pageIndex of 0 means a fresh load. The response list itself becomes
                        // replays and a new ReplyAdapter is attached, replacing any earlier
                        // adapter and list.
                        forumActivity.replays = model.List;
                        forumActivity.commentAdapter = new ReplyAdapter(forumActivity, forumActivity.replays, forumActivity.articleId,
                                new ReplayActionListener(forumActivity));
                        ((ListView) forumActivity.commentListView.getRefreshableView()).setAdapter(forumActivity.commentAdapter);
                        forumActivity.pageIndex++;
                    }
                    // Both branches run this. The flag is true here, while ReplyCallback passes
                    // false after it adds a single reply.
                    forumActivity.commentAdapter.setReplies(forumActivity.replays, true);
                    forumActivity.commentAdapter.notifyDataSetChanged();
                    Navigator.logDebug(model);
                    forumActivity.commentListView.onRefreshComplete();
                }
                break;
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // This ends the refresh a second time after onSuccess, so the pull indicator also stops
        // when the response was null or the mode was not 2.
        forumActivity.commentListView.onRefreshComplete();
        forumActivity.hideLoading();
    }
}
