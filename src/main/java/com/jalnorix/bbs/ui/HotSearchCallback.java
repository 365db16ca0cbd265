/*
 * Fills the hot-search tab with tags. A null result shows a network error toast. Otherwise each
 * word becomes a tag view appended to the flow layout in array order.
 */
package com.jalnorix.bbs.ui;

import android.widget.Toast;

import com.jalnorix.bbs.http.callback.ResultCallback;

/**
 * 热门搜索关键字回调函数
 */
class HotSearchCallback implements ResultCallback {

    final HotSearchView view;

    HotSearchCallback(HotSearchView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            Toast.makeText(view.context, "获取热门搜索出错,请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            // Any non-null result must be a String array.
            String[] tags = (String[]) result;
            int length = tags.length;

            for (int i = 0; i < length; ++i) {
                String tag = tags[i];
                //将关键字标签逐一加入到流式布局组件中
                view.tagLayout.addView(view.createTagView(tag));
            }
        }
    }
}
