package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;

class ArticleInfoCallback implements ResultCallback {
    final ForumInfoActivity2 activity;

    ArticleInfoCallback(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A null result is bound too: bindArticle retries it, then gives up.
        activity.articleInfo = (ArticleInfoResponse) result;
        activity.bindArticle(activity.articleInfo);
    }
}
