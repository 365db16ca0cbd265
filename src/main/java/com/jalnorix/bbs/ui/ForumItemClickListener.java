/*
 * Opens the topic detail screen for a tapped row, passing that topic's Id as the "id" extra.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.bbs.http.response.ForumInfoListResponse;

/**
 * 帖子列表项目的单击事件监听器
 */
class ForumItemClickListener implements AdapterView.OnItemClickListener {

    final TopicSearchCallback parent;
    final ForumInfoListResponse response;

    ForumItemClickListener(TopicSearchCallback parent, ForumInfoListResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //创建帖子信息的Intent，向帖子信息页面传递当前帖子的id
        Intent intent = new Intent(this.parent.view.context, ForumInfoActivity2.class);
        // The row position indexes straight into the response's List, so the list must show that
        // response's items in the same order with no rows before them.
        intent.putExtra("id", response.List.get(position).Id);
        this.parent.view.context.startActivity(intent);
    }
}
