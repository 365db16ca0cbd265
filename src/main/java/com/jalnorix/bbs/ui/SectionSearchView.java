/*
 * Section-search tab. createView resets paging to page 0 with 20 per page, inflates the grid
 * layout and shows the loading dialog. It also disables pull-down, registers the footer listener
 * and binds an empty section list. bindData stores the keyword, creates the api and requests the
 * first page through SectionLoadCallback. Footer pulls then append later pages through
 * SectionMoreCallback.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.http.api.ForumRequest;
import com.jalnorix.bbs.ui.user.adapter.ForumPlateAdapter;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchActivity的“版块搜索”页签
 */
public class SectionSearchView extends InflatedViewHolder {
    //当前加载页面的页码
    int page;
    //每页的数据数量
    int pageSize;
    //显示版块列表的GridView
    GridView gridView;
    //版块列表数据的适配器
    ForumPlateAdapter adapter;
    //版块列表数据
    List<Forum> sections;
    //调用API加载版块列表
    ForumRequest api;
    //关键字
    String keyword;
    View rootView;

    public SectionSearchView(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        page = 0;
        pageSize = 20;
        //初始化版块搜索视图
        rootView = View.inflate(context, R.layout.search_section_gridview, null);
        //显示加载提示
        LoadingDialog.show(context);
        PullToRefreshView refreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
        refreshView.setPullRefreshEnabled(false);
        refreshView.setOnFooterRefreshListener(new SectionFooterRefreshListener(this, refreshView));
        //先绑定空列表，首次搜索没有结果时上拉加载的更多版块也能显示
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        // SectionMoreCallback uses gridView, sections and adapter directly; setting them here
        // means they are never null, even when SectionLoadCallback finds nothing.
        sections = new ArrayList<Forum>();
        adapter = new ForumPlateAdapter(context, sections);
        gridView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void bindData(String keyword) {
        // Footer pulls read api and keyword, so this must run before the first pull.
        api = new ForumRequest(context);
        this.keyword = keyword;
        //加载当前关键词查找的版块列表
        api.getForumList(keyword, page, pageSize, new SectionLoadCallback(this));
    }
}
