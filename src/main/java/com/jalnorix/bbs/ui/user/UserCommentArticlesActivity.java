/*
 * Lists the articles a user replied to, in a list that can be pulled from the end. onCreate reads
 * the user id, requests page 0 through listComments and fills an ArticleCompactAdapter from the
 * value returned at once. UserCommentArticlesResponseCallback receives the callback result.
 * comments is the one list the adapter holds, so later additions to it show after the adapter is
 * notified.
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
import com.jalnorix.bbs.ui.user.adapter.ArticleCompactAdapter;
import com.jalnorix.bbs.widget.EmptyDataLayout;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

import java.util.ArrayList;
import java.util.List;

public class UserCommentArticlesActivity extends BaseActivity {

    private MyHeaderChildLayout headerLayout;
    PullToRefreshListView commentList;
    ArticleCompactAdapter adapter;
    EmptyDataLayout emptyLayout;

    private UserRequest request;

    ForumInfoListResponse response;
    /**
     * Sent unchanged by loadArticles, so the first request is for page 0.
     */
    int page = 0;
    private int userId;

    List<Article> comments = new ArrayList<Article>();

    private ResultCallback loadCallback = new UserCommentArticlesResponseCallback(this);

    final void loadArticles() {
        // Both stores the return value and passes loadCallback. A null return leaves comments
        // empty when populateList runs.
        response = request.listComments(userId, page, loadCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_userinfo_comment_articles);
        // Defaults to 0 when the intent carries no userid extra.
        userId = getIntent().getIntExtra("userid", 0);
        request = new UserRequest(context);
        initViews();
        bindListeners();
        // Must precede populateList, which reads the response that this call sets.
        loadArticles();
        populateList();
    }

    private void initViews() {
        commentList = (PullToRefreshListView) findView(R.id.lv);
        emptyLayout = (EmptyDataLayout) findView(R.id.empty_layout);
        headerLayout = (MyHeaderChildLayout) findView(R.id.header);
        // Only a pull from the bottom starts UserCommentArticlesRefreshListener. Unlike the
        // articles screen, no cache colour hint is set.
        commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        commentList.setOnRefreshListener(new UserCommentArticlesRefreshListener(this));
    }

    private void bindListeners() {
        headerLayout.setBtnBackOnClickListener(new UserCommentArticlesCloseListener(this));
        commentList.setOnItemClickListener(new UserCommentArticlesItemClickListener(this));
    }

    private void populateList() {
        if (response != null && response.List != null) {
            // Appends to comments; existing entries are kept.
            comments.addAll(response.List);
        }
        adapter = new ArticleCompactAdapter(comments, context);
        commentList.setAdapter(adapter);
        // For any non-zero userId the header shows the reply-to-other title; for 0 it keeps the
        // layout's title.
        if (userId != 0) {
            headerLayout.setTitleText(getString(R.string.userinfo_huifu_ta));
        }
    }
}
