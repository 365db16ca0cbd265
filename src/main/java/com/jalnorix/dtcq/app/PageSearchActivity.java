/*
 * Article search screen: search runs a SearchTask for a keyword, and refresh runs RefreshTask only
 * once a keyword is stored. Results come from one SearchSource built with a fixed base address and
 * are shown through SearchResultAdapter; load-more does nothing.
 */
package com.jalnorix.dtcq.app;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.liux.app.BaseActivity;
import com.jalnorix.lib.widget.MyListView;
import com.liux.app.widget.RefreshListener;

/**
 * 页：文章搜索
 */
public class PageSearchActivity extends BaseActivity implements RefreshListener {
	private Button backButton;
	MyListView listView;
	EditText searchInput;
	Button searchButton;
	SearchResultAdapter adapter;
	com.liux.app.data.SearchSource dataSource;
	LinearLayout progressLayout;
	/**
	 * keyword decides whether onRefresh re-runs the request; it starts as null.
	 */
	String keyword;
	
	final void search(String kw) {
		new SearchTask(this, kw).execute(new Void[0]);
	}

	@Override
	public void onRefresh() {
		// Refresh re-runs the request only once a keyword is present; without one it ends at once.
		if (!com.liux.app.util.StringUtils.isEmpty(keyword)) {
			new RefreshTask(this).execute(new Void[0]);
		} else {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		backButton = (Button) this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new PageSearchBackClickListener(this));
		// The btn_clear view is used as the submit button: it gets PageSearchSubmitClickListener.
		searchButton = (Button) this.findViewById(R.id.btn_clear);
		searchButton.setOnClickListener(new PageSearchSubmitClickListener(this));
		searchInput = (EditText) this.findViewById(R.id.input_search);
		progressLayout = (LinearLayout) this.findViewById(R.id.layout_progress);
		dataSource = new com.liux.app.data.SearchSource(this, "http://www.apphost.example/api/gg/search/?g=\u5200\u5854\u4f20\u5947&q=");
		adapter = new SearchResultAdapter(this, dataSource);
		listView = (MyListView) this.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(this);
		// Pull-to-refresh is switched off, and a refresh is then started from code right away.
		listView.setRefreshEnabled(false);
		listView.setOnItemClickListener(new PageSearchItemClickListener(this));
		listView.startRefresh();
	}

}
