package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

class UserArticlesRefreshListener implements com.handmark.pulltorefresh.library.p<ListView> {
    final UserArticlesActivity activity;

    UserArticlesRefreshListener(UserArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.g<ListView> refreshView) {

    }

    @Override
    public void b(com.handmark.pulltorefresh.library.g<ListView> refreshView) {
        // Advanced before loading; UserArticlesResponseCallback steps it back if the page comes
        // back empty.
        activity.page++;
        activity.loadArticles();
    }
}
