/*
 * Receives the loaded article for a ForumInfoActivity, keeps it on the activity, binds it to the
 * screen and ends the loading state.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;

class ForumInfoArticleCallback implements ResultCallback {
    final ForumInfoActivity activity;

     ForumInfoArticleCallback(ForumInfoActivity activity) {
         this.activity = activity;
     }

     /**
      * A result that is not an ArticleInfoResponse fails the cast. A null result passes the cast
      * and is stored and bound as null.
      */
     public void onResult(Object result)
    {
      // The response is stored before binding so the activity keeps it; loading is hidden only
      // after binding.
      this.activity.articleInfo = ((ArticleInfoResponse)result);
      this.activity.bindArticle(this.activity.articleInfo);
      this.activity.hideLoading();
    }
}
