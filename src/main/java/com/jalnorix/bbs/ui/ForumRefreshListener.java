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
        // The first page starts at 1 (the request's default), so with pageIndex 1 and size 20 the
        // next page starts at 21.
        // Mode 2 selects the comment-list branch in CommentListCallback.
        forumActivity.commentService.loadComments(forumActivity.articleId, forumActivity.pageIndex * forumActivity.pageSize + 1, forumActivity.pageSize, new CommentListCallback(forumActivity, 2));
    }
}
