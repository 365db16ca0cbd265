/*
 * Hot-search tab. createView returns an empty flow layout, and bindData asks for hot words with a
 * count argument of 10; HotSearchCallback then adds one colored tag per word. Tapping a tag hands
 * its word to the StringCallback given at construction, so the owner decides what a chosen keyword
 * does.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.bbs.http.api.ForumRequest;
import com.jalnorix.bbs.http.callback.StringCallback;
import com.jalnorix.lib.widget.FlowLayout;

import java.util.Random;

/**
 * 搜索页中“热门搜索”页签的视图
 */
public class HotSearchView extends InflatedViewHolder {

    //热门搜索显示标签的颜色
    private int[] tagColors = new int[]{-65281, -4981, -23217, -1156030, -4128962};

    //热门搜索标签。标签的多行显示使用流布局
    FlowLayout tagLayout;

    //热门关键字单击事件监听器
    StringCallback callback;

    public HotSearchView(Context context, StringCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 创建热门关键字标签
     *
     * @param tag 关键字
     * @return 标签
     */
    final TextView createTagView(String tag) {
        TextView tv = new TextView(context);
        tv.setTextSize(18.0F);
        tv.setText(tag);
        tv.setTextColor(-1);
        tv.setPadding(30, 20, 30, 20);
        // A new Random for each tag picks an index from 0 to tagColors.length - 1, so neighbouring
        // tags can share a color.
        Random random = new Random();
        //随机设置标签的背景颜色
        tv.setBackgroundColor(tagColors[random.nextInt(tagColors.length)]);
        //设置标签的单击事件
        tv.setOnClickListener(new HotTagClickListener(this, tag));
        return tv;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Must exist before bindData's result arrives, since the callback appends into this
        // layout.
        tagLayout = new FlowLayout(context);
        return tagLayout;
    }

    /**
     * The parameter is ignored; the request never uses the search keyword.
     */
    @Override
    public void bindData(String param) {
        //获取热门关键字列表
        new ForumRequest(context).getHotWords(10, new HotSearchCallback(this));
    }
}
