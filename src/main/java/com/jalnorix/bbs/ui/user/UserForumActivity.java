/*
 * Shows the forums a user has joined, in a grid that can be pulled from the end. onCreate reads
 * the user id, asks listForums for page 0 and fills a ForumPlateAdapter from the value returned at
 * once. UserForumResponseCallback receives the callback result. forums is the list the adapter
 * holds, so appending to it and notifying the adapter updates the grid.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserForumResponse;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.ui.user.adapter.ForumPlateAdapter;
import com.jalnorix.bbs.widget.EmptyDataLayout;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

import java.util.ArrayList;
import java.util.List;

public class UserForumActivity extends BaseActivity {

    private MyHeaderChildLayout headerLayout;
    PullToRefreshGridView forumGrid;
    ForumPlateAdapter adapter;
    EmptyDataLayout emptyLayout;

    private UserRequest request;

    UserForumResponse response;
    /**
     * Passed unchanged by loadForums, so the first request asks for page 0.
     */
    int page = 0;
    private int userId;//0我; 否则id

    List<Forum> forums = new ArrayList<Forum>();

    private ResultCallback loadCallback = new UserForumResponseCallback(this);

    final void loadForums() {
        // Stores the immediate return value as well as passing loadCallback. A null return gives
        // populateList nothing to add.
        response = request.listForums(userId, page, loadCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_userinfo_ruzhu);

        // The default of 0 applies when the intent has no userid extra.
        userId = getIntent().getIntExtra("userid", 0);
        request = new UserRequest(context);

        initViews();
        bindListeners();
        // Runs before populateList so that response is already set when the list is built.
        loadForums();
        populateList();
    }

    private void initViews() {
        forumGrid = (PullToRefreshGridView) findView(R.id.gv);
        emptyLayout = (EmptyDataLayout) findView(R.id.empty_layout);
        headerLayout = (MyHeaderChildLayout) findView(R.id.header);
        // Cache colour hint 0 means transparent, so no solid colour is painted behind cells while
        // scrolling.
        forumGrid.getRefreshableView().setCacheColorHint(0);
        forumGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        forumGrid.setOnRefreshListener(new UserForumRefreshListener(this));
    }

    private void bindListeners() {
        // Only the back button is bound here; the grid gets no item click listener in this class.
        headerLayout.setBtnBackOnClickListener(new UserForumBackListener(this));
    }

    private void populateList() {
        if (response != null && response.List != null) {
            // Adds to forums without clearing it.
            forums.addAll(response.List);
        }
        adapter = new ForumPlateAdapter(context, forums);
        forumGrid.setAdapter(adapter);
        // A non-zero id switches the header to the other-user title.
        if(userId != 0){
            headerLayout.setTitleText(getString(R.string.userinfo_ruzhu_ta));
        }
    }
}
