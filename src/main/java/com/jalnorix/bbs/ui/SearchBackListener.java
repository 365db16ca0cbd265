/*
 * Closes the search screen by finishing the SearchActivity it was built with.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

/**
 * SearchActivity返回按钮事件监听器
 */
class SearchBackListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchBackListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
