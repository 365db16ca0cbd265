package com.jalnorix.bbs.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ForumRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ForumInfoActivity2 forumActivity;

    ForumRefreshListener(ForumInfoActivity2 forumInfoActivity2) {
        forumActivity = forumInfoActivity2;
    }

    /**
     * Pulling down does nothing; only pulling up loads more comments.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The offset is pageIndex * pageSize, so page 2 with size 20 starts at 40. Mode 2 selects
        // the comment-list branch in CommentListCallback.
        forumActivity.commentService.loadComments(forumActivity.articleId, forumActivity.pageIndex * forumActivity.pageSize, forumActivity.pageSize, new CommentListCallback(forumActivity, 2));
    }
}
