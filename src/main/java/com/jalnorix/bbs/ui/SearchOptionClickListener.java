/*
 * Applies a choice from the search-type popup. The tapped position indexes typeNames, and that
 * name becomes currentType and the type label before the popup closes. Popup rows must follow
 * typeNames order.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * SearchActivity搜索选项单击事件监听器
 */
class SearchOptionClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchOptionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        //设置当前搜索类型为对应选项的内容
        activity.currentType = activity.typeNames[position];
        //显示当前选择的搜索类型
        activity.typeView.setText(activity.currentType);
        //关闭弹出窗口
        activity.typePopup.dismiss();
    }
}
