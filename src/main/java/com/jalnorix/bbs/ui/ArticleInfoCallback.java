package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;

class ArticleInfoCallback implements ResultCallback {
    final ForumInfoActivity2 activity;

    ArticleInfoCallback(ForumInfoActivity2 pActivity) {
        activity = pActivity;
    }

    @Override
    public void onResult(Object result) {
        // articleInfo is overwritten even with null, but only a non-null result is bound.
        activity.articleInfo = (ArticleInfoResponse) result;
        if (result != null) {
            activity.bindArticle(activity.articleInfo);
        }
    }
}
