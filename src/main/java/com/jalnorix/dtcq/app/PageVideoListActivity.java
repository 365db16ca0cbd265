/*
 * Channel list screen: it builds a ChannelInfo from the intent extras and wraps it in one
 * ChannelLoader, which serves as both the data source and the adapter's data, then starts the
 * first load. Refresh, load-more and reload each start their own task. A gesture accepted by the
 * detector closes the screen. Four tab buttons share one listener, with the first one selected. A
 * receiver for AppConfig.ACTION_REFRESH lives until onDestroy.
 */
package com.jalnorix.dtcq.app;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.liux.app.BaseActivity;
import com.liux.app.json.ChannelInfo;
import com.jalnorix.lib.widget.MyListView;
import com.liux.app.widget.RefreshListener;

/**
 * 页：对应页面视频列表
 */
public class PageVideoListActivity extends BaseActivity implements RefreshListener {
	PageVideoListActivity self;
	GestureDetector gestureDetector;
	private Button backButton;
	private Button searchButton;
	LinearLayout emptyLayout;
	MyListView listView;
	ArticleAdapter adapter;
	com.liux.app.data.ChannelLoader channelLoader;
	com.liux.app.data.ArticleDataSource dataSource;
	boolean isSearch;
	int[] tabIds = new int[] { R.id.button_video_index, R.id.button_video_like, R.id.button_video_game, R.id.button_video_match };
	private PositionReceiver receiver;
	
	final void loadChannelData() {
		new LoadVideosTask(this).execute(new Void[0]);
	}

	/**
	 * Uses ReloadTask, while list load-more goes through FetchStatusTask.
	 */
	final void loadMoreData() {
		new ReloadTask(this).execute(new Void[0]);
	}

	private void setupGesture() {
		gestureDetector = new GestureDetector(this, new FlingListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs before normal dispatch, so a gesture that FlingListener accepts finishes the screen
		// and the list never gets that event.
		if(gestureDetector.onTouchEvent(ev)) {
			finish();
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * True only when the loader can load at all and still has more; if canLoad is false, hasMore
	 * is not called.
	 */
	public boolean canLoadMore() {
		return channelLoader.canLoad() ? channelLoader.hasMore() : false;
	}

	@Override
	public void onRefresh() {
		new VideoRefreshTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {
		new FetchStatusTask(this).execute(new Void[0]);
	}

	private View.OnClickListener tabClickListener = new ChannelTabListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);
		self = this;
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new PageVideoListBackClickListener(this));
		searchButton = (Button) findViewById(R.id.button_search);
		searchButton.setOnClickListener(new PageVideoListSearchClickListener(this));
		
		
		// Missing extras fall back to 0 for the id, false for is_search, and null for the name and
		// the url.
		int channelId = getIntent().getIntExtra("channel_id", 0);
		String channelName = getIntent().getStringExtra("channel_name");
		String channelUrl = getIntent().getStringExtra("channel_url");
		isSearch = getIntent().getBooleanExtra("is_search", false);
		ChannelInfo channelInfo = new ChannelInfo();
		channelInfo.id = channelId;
		channelInfo.name = channelName;
		// The one channel name fills both name and title.
		channelInfo.title = channelName;
		channelInfo.url = channelUrl;
		emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
		channelLoader = new com.liux.app.data.ChannelLoader(this, channelInfo, false);
		// dataSource and channelLoader are the same object, so state changed through one is seen
		// through the other.
		dataSource = channelLoader;
		adapter = new ArticleAdapter(this, channelLoader);
		listView = (MyListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(new PageVideoListItemClickListener(this));
	
		loadChannelData();
		receiver = new PositionReceiver(this);
		registerReceiver(receiver, new IntentFilter(AppConfig.ACTION_REFRESH));
		setupGesture();

		View view = findViewById(R.id.button_video_index);
		view.setSelected(true);
		// Only the first tab starts selected; all four share tabClickListener.
		for (int i = 0; i < tabIds.length; i++) {
			((Button) findViewById(tabIds[i])).setOnClickListener(tabClickListener);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

}
