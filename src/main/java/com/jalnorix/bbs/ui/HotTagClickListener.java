/*
 * Holds one hot word per tag and forwards it on click to the StringCallback the HotSearchView was
 * built with.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

/**
 * 标签单击事件监听器
 */
class HotTagClickListener implements View.OnClickListener {

    final HotSearchView hotView;

    final String keyword;

    HotTagClickListener(HotSearchView hotView, String keyword) {
        this.hotView = hotView;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        //显示该关键字下的搜索结果
        hotView.callback.onText(keyword);
    }
}
