/*
 * Loads the next page of topic search results when the footer is pulled. It shows the loading
 * dialog, pre-increments the view's page counter and requests that page with the same keyword and
 * page size. The result goes to a MoreForumsCallback.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.OnFooterRefreshListener;
import com.jalnorix.lib.widget.PullToRefreshView;

class ForumFooterRefreshListener
        implements OnFooterRefreshListener {

    final ForumSearchView view;

    ForumFooterRefreshListener(ForumSearchView view) {
        this.view = view;

    }

    @Override
    public void onFooterRefresh(PullToRefreshView refreshView) {
        LoadingDialog.show(view.context);
        view.api.getTopicList(view.keyword, ++view.page, view.pageSize, new MoreForumsCallback(this));
    }
}
