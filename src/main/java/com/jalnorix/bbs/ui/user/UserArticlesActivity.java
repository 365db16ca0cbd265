/*
 * Lists a user's articles in a list that can be pulled from the end. onCreate reads the user id
 * and asks UserRequest for page 0. It then fills the adapter from whatever listArticles returned
 * at once, while UserArticlesResponseCallback receives the callback result. articles is the single
 * list the adapter holds, so appending to it and notifying the adapter updates the rows.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.ui.user.adapter.ArticleListAdapter;
import com.jalnorix.bbs.widget.EmptyDataLayout;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

import java.util.ArrayList;
import java.util.List;

public class UserArticlesActivity extends BaseActivity {

    private MyHeaderChildLayout headerLayout;
    PullToRefreshListView articleList;
    ArticleListAdapter adapter;
    EmptyDataLayout emptyLayout;

    private UserRequest request;
    ForumInfoListResponse response;
    /**
     * loadArticles sends this value unchanged, so the first request is page 0.
     */
    int page = 0;
    private int userId;

    List<Article> articles = new ArrayList<Article>();

    private ResultCallback loadCallback = new UserArticlesResponseCallback(this);

    final void loadArticles() {
        // The return value is stored as well as passing loadCallback. populateList reads it
        // straight away, so a null return leaves articles empty.
        response = request.listArticles(userId, page, loadCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_userinfo_articles);
        // userid is 0 when the intent has no such extra.
        userId = getIntent().getIntExtra("userid", 0);
        request = new UserRequest(context);
        initViews();
        bindListeners();
        // loadArticles must run before populateList so that response is set when populateList
        // reads it.
        loadArticles();
        populateList();
    }

    private void initViews() {
        articleList = (PullToRefreshListView) findView(R.id.lv);
        headerLayout = (MyHeaderChildLayout) findView(R.id.header);
        emptyLayout = (EmptyDataLayout) findView(R.id.empty_layout);
        // A cache colour hint of 0 (transparent) stops the list drawing a solid colour behind rows
        // while scrolling.
        articleList.getRefreshableView().setCacheColorHint(0);
        // Only a pull from the bottom triggers UserArticlesRefreshListener.
        articleList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        articleList.setOnRefreshListener(new UserArticlesRefreshListener(this));
    }

    private void bindListeners() {
        headerLayout.setBtnBackOnClickListener(new UserArticlesCloseListener(this));
        articleList.setOnItemClickListener(new UserArticlesItemClickListener(this));
    }

    private void populateList() {
        if (response != null && response.List != null) {
            // Appends to articles without clearing it first.
            articles.addAll(response.List);
        }
        adapter = new ArticleListAdapter(articles, context);
        articleList.setAdapter(adapter);
        // A non-zero userId switches the header to the other-user title; 0 keeps the layout's
        // title.
        if (userId != 0) {
            headerLayout.setTitleText(getString(R.string.userinfo_zhiti_ta));
        }
    }

}
