/*
 * Passes a chosen keyword, such as a tapped hot tag, into the search screen. It sets the keyword
 * before calling search, so the search uses it.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.StringCallback;

/**
 * 热门搜索结果回调函数
 */
class SearchResultCallback implements StringCallback {

    final SearchActivity activity;

    SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {
        activity.setKeyword(text);
        activity.search();
    }
}
