/*
 * On a footer pull in the section grid, shows the loading dialog, advances the view's page counter
 * and requests that page of sections through SectionMoreCallback. It keeps the refresh view so
 * that callback can end the footer state.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.OnFooterRefreshListener;
import com.jalnorix.lib.widget.PullToRefreshView;

class SectionFooterRefreshListener
        implements OnFooterRefreshListener {

    final SectionSearchView view;
    final PullToRefreshView refreshView;

    SectionFooterRefreshListener(SectionSearchView view, PullToRefreshView refreshView) {
        this.view = view;
        this.refreshView = refreshView;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView refreshView) {
        LoadingDialog.show(view.context);
        view.api.getForumList(view.keyword, ++view.page, view.pageSize, new SectionMoreCallback(this));
    }
}
