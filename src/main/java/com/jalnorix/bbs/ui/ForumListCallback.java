/*
 * Applies a forum article-list response to ForumInfoFragment. When the fragment's page is 0, the
 * response replaces the list. Its IsRotate articles move into rotateArticles for the headline
 * header, and that header is removed or added again to match. Later pages are appended. The
 * loading dialog is dismissed and the pull-to-refresh is finished for every result, even a null
 * one.
 */
package com.jalnorix.bbs.ui;

import android.widget.ListView;

import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

class ForumListCallback implements ResultCallback {

    final ForumInfoFragment forumFragment;

    ForumListCallback(ForumInfoFragment forumInfoFragment) {
        this.forumFragment = forumInfoFragment;
    }

    @Override
    public void onResult(Object result) {
        ForumInfoListResponse model = (ForumInfoListResponse) result;
        if (model != null) {
            // page moves to 1 here, so the next load-more asks for page 1.
            if (forumFragment.page == 0) {
                forumFragment.page++;
                forumFragment.articles = model.List;
                // 处理 广播 内容
                forumFragment.rotateArticles.clear();
                // The loop walks backwards, so removing an item never shifts the indexes still to
                // be visited. rotateArticles ends up in reverse order; rotating items at indexes 1
                // and 4 give [item 4, item 1].
                for (int i = forumFragment.articles.size() - 1; i >= 0; i--) {
                    Article ap = forumFragment.articles.get(i);
                    if (ap.IsRotate) {
                        forumFragment.rotateArticles.add(ap);
                        // 广播
                        forumFragment.articles.remove(ap);
                    }
                }
                // With no rotating items, the headline header is removed. When items exist and the
                // list reports exactly one header view, listHeaderView is added back.
                if (forumFragment.rotateArticles.size() == 0) {
                    ((ListView) forumFragment.mListView.getRefreshableView())
                            .removeHeaderView(forumFragment.listHeaderView);
                } else if (((ListView) forumFragment.mListView
                        .getRefreshableView()).getHeaderViewsCount() == 1) {
                    ((ListView) forumFragment.mListView.getRefreshableView())
                            .addHeaderView(forumFragment.listHeaderView);
                }
                if (forumFragment.rotateArticles.size() > 0) {
                    // Runs the rotation step once, right away, instead of waiting for
                    // startRotate's 2-second post.
                    forumFragment.rotateRunnable.run();
                    forumFragment.loadedOnce = false;
                    Navigator.logDebug("获取数据第一次执行-----");
                }
            } else {
                // page advances only for a non-empty page, so after an empty page the next
                // load-more asks for the same page again.
                if (model.List.size() > 0) {
                    forumFragment.page++;
                }
                forumFragment.articles.addAll(model.List);
            }
            // setArticles is needed because a first page puts a new list object in articles, one
            // the adapter does not hold yet.
            forumFragment.articleAdapter.setArticles(forumFragment.articles);
            forumFragment.articleAdapter.notifyDataSetChanged();
        }
        // This matches the LoadingDialog.show calls in onCreateView and in the tab onClick.
        LoadingDialog.dismiss();
        forumFragment.mListView.onRefreshComplete();
    }
}
