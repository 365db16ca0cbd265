/*
 * Topic-search tab. createView inflates a pull-to-refresh list with pull-down disabled and shows
 * the loading dialog. bindData stores the keyword, creates the api and requests the current page
 * through TopicSearchCallback. Later footer pulls fetch following pages through
 * ForumFooterRefreshListener and MoreForumsCallback, which read and change this object's page,
 * keyword, api, forums and adapter fields.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.http.api.ForumRequest;
import com.jalnorix.bbs.ui.adapter.ArticleAdapter;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.PullToRefreshView;

import java.util.List;

/**
 * SearchActivity的“帖子搜索”页签
 */
public class ForumSearchView extends InflatedViewHolder {
    //当前加载的页码
    int page;
    //每页帖子的数量
    int pageSize;
    //帖子列表
    ListView listView;
    //帖子列表适配器
    ArticleAdapter adapter;
    //帖子列表数据
    List<Article> forums;
    //请求加载帖子列表的API
    ForumRequest api;
    //关键字
    String keyword;
    //可拉的ListView
    PullToRefreshView refreshView;
    View rootView;

    public ForumSearchView(Context context) {
        super(context);
    }

    /**
     * Must run before bindData, because the first request uses the page 0 and page size 20 set
     * here.
     */
    @Override
    public View createView(LayoutInflater inflater) {
        page = 0;
        pageSize = 20;
        //初始化帖子搜索页面
        rootView = View.inflate(context, R.layout.search_post_listview, null);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
        refreshView.setPullRefreshEnabled(false);
        LoadingDialog.show(context);
        refreshView.setOnFooterRefreshListener(new ForumFooterRefreshListener(this));
        return rootView;
    }

    /**
     * Must run before any footer pull, because the footer listener uses the api and keyword set
     * here.
     */
    @Override
    public void bindData(String keyword) {
        this.keyword = keyword;
        api = new ForumRequest(context);
        //获取指定关键词的帖子列表
        api.getTopicList(keyword, page, pageSize, new TopicSearchCallback(this));
    }
}
