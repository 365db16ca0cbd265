/*
 * Handles search results for ForumSearchView. With at least one topic, it fills the view's list
 * with an ArticleAdapter and a click listener. Otherwise it shows a toast and switches the
 * SearchActivity back to tab 0.
 */
package com.jalnorix.bbs.ui;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.ui.adapter.ArticleAdapter;
import com.jalnorix.bbs.widget.LoadingDialog;

/**
 * 帖子列表页面后台加载完成的回调函数
 */
class TopicSearchCallback implements ResultCallback {

    final ForumSearchView view;

    TopicSearchCallback(ForumSearchView view) {
        this.view = view;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onResult(Object data) {
        // Dismissed first, on both the found and not-found paths.
        LoadingDialog.dismiss();
        ForumInfoListResponse response = (ForumInfoListResponse) data;
        // An empty List counts as no result, the same as a null response.
        if (response != null && response.List.size() != 0) {
            //获取帖子列表
            view.listView = (ListView) view.rootView.findViewById(R.id.list);
            // The divider is removed and its height zeroed so rows sit flush against each other.
            view.listView.setDivider(null);
            view.listView.setDividerHeight(0);
            //获取帖子列表中的帖子信息
            view.forums = response.List;
            //创建帖子列表数据的适配器
            view.adapter = new ArticleAdapter(view.context, view.forums);
            //设置帖子列表数据适配器
            view.listView.setAdapter(view.adapter);
            //设置帖子单击事件监听器
            view.listView.setOnItemClickListener(new ForumItemClickListener(this, response));
        } else {
            Toast.makeText(view.context, "未找到符合搜索条件的帖子", Toast.LENGTH_SHORT).show();
            ((SearchActivity) view.context).switchTab(0);
        }

    }
}
