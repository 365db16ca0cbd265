/*
 * Handles forum info API responses by the type given at construction: 1 binds the article detail,
 * 2 merges a comment page into the activity's replies and refreshes the adapter. onFinish runs
 * whatever the outcome, ending both pull-to-refresh animations and hiding the loading view.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.EmptyApiCallback;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.http.response.CommentListResponse;
import com.jalnorix.bbs.util.Navigator;

class ForumInfoCallback extends EmptyApiCallback {
    final ForumInfoActivity activity;
    int responseType;

    public ForumInfoCallback(ForumInfoActivity a, int type) {
        activity = a;
        responseType = type;
    }

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        // Any other type does nothing beyond the base onSuccess.
        switch (responseType) {
            case 1: // 帖子详情
                ArticleInfoResponse mainInfo = (ArticleInfoResponse) response;
                activity.bindArticle(mainInfo);
                break;
            case 2: // 评论列表
                CommentListResponse comments = (CommentListResponse) response;
                // 加载更多
                if (activity.page != 0) {
                    // page advances only for a non-empty page: at page 2, 20 comments make it 3,
                    // while 0 comments leave it at 2.
                    if (comments.List.size() > 0) {
                        activity.page++;
                    }
                    activity.replies.addAll(comments.List);
                } else {
                    // On page 0 the list is replaced rather than appended, so a refresh drops
                    // earlier replies.
                    activity.replies = comments.List;
                }
                activity.adapter.setReplies(activity.replies, true);
                activity.adapter.notifyDataSetChanged();
                Navigator.log(comments);

                Navigator.log("评论条数----" + comments.List.size());
                break;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.pullRefreshView.onFooterRefreshComplete();
        activity.pullRefreshView.onHeaderRefreshComplete();
        activity.hideLoading();
    }
}
