/*
 * Builds the home screen: a pull-to-refresh article list backed by a channel loader, an
 * auto-playing banner and a row of shortcut buttons. onCreateView binds views, sets up the banner
 * from the activity's banners, then creates the loader and adapter, starts the first load and
 * registers the refresh receiver. Tasks and listeners in the same package read its package-private
 * fields directly, and the refreshing flag decides whether ChannelLoadTask loads or refreshes. The
 * two channel buttons open an article list screen with a built URL; the other buttons open the
 * menu, the handbook, a dialog or a forum.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liux.app.json.ChannelInfo;
import com.jalnorix.lib.widget.MyListView;
import com.liux.app.widget.RefreshListener;
import com.jalnorix.lib.widget.ViewFlow;
import com.jalnorix.lib.widget.ViewFlowCircleIndicator;
import com.jalnorix.bbs.util.Navigator;

public class HomeFragment extends Fragment implements View.OnClickListener, RefreshListener{

	HomeActivity activity;
	View rootView;

	MyListView listView;
	ArticleListAdapter listAdapter;
	LinearLayout loadingView;
	LinearLayout topLayout;
	private ImageButton imageButton;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;

	private SharedPreferences prefs;

	ViewFlow banner;
	TextView bannerTitle;
	com.liux.app.widget.BannerAdapter bannerAdapter;
	ViewFlowCircleIndicator bannerIndicator;

	com.liux.app.data.ChannelLoader channelData;

	/**
	 * Read from the settings preference ACTIVITY_NUMS in bindViews.
	 */
	private int activityNums = 0;// 已经保存的活动数目
	/**
	 * Taken from channelManager.getActivityCount() in onCreateView, before bindViews compares it
	 * with the stored count.
	 */
	private int savedActivityNums = 0;// 活动数目
	/**
	 * Read by ChannelLoadTask to choose refresh() over load() and, when set, to skip the later
	 * staleness check.
	 */
	boolean refreshing = false;

	private ChannelRefreshReceiver refreshReceiver;

	private void bindClicks(){
		imageButton.setOnClickListener(this);
		button3.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
	}


	/**
	 * Needs listView from bindViews. The root channel has id 1, below the ids 2 and 3 that onClick
	 * gives its two channel buttons.
	 */
	private void initData() {
		ChannelInfo rootChannel = new ChannelInfo();
		rootChannel.id = 1;
		rootChannel.url = "http://www.gamesite.example/api/gg/cat/?g=刀塔传奇&id=刀塔传奇";
		channelData = new com.liux.app.data.ChannelLoader(activity, rootChannel, false);
		listAdapter = new ArticleListAdapter(activity, channelData);

		listView.setAdapter(listAdapter);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(new HomeItemClickListener(this));
		// The adapter is attached before the load starts, so the load task's notifyDataSetChanged
		// reaches it.
		loadChannels();

		refreshReceiver = new ChannelRefreshReceiver(this);
		// Registered on the activity; onDestroy unregisters it.
		activity.registerReceiver(refreshReceiver, new IntentFilter(AppConfig.channelRefreshAction));
	}

	private void loadChannels() {
		new ChannelLoadTask(this).execute();
	}

	/**
	 * Refreshes the channel data in the background when it needs a refresh.
	 */
	final void checkChannelStatus() {
		new ChannelStatusTask(this).execute();
	}

	/**
	 * Passes the channel id, name, URL and search flag to PageArticleListActivity as extras.
	 */
	private void openChannel(int clickChannelId, String channelName, String url, boolean isSearchPage){
		Intent i = new Intent(activity, PageArticleListActivity.class);
		i.putExtra("channel_id", clickChannelId);
		i.putExtra("channel_name", channelName);
		i.putExtra("channel_url", url);
		i.putExtra("is_search", isSearchPage);
		startActivity(i);
	}

	private void bindViews(View root){
		loadingView = (LinearLayout) root.findViewById(R.id.home_loading);
		listView = (MyListView) root.findViewById(R.id.home_listView);

		// activity
		activityNums = prefs.getInt("ACTIVITY_NUMS", 0);
		SharedPreferences.Editor editor = prefs.edit();

		// Only a larger current count overwrites the stored one: with 3 stored and 5 current, 5 is
		// written, while an equal or smaller count leaves it as is.
		if ((savedActivityNums > activityNums)) {// 有新的活动就更新SharedPreferences
			editor.putInt("ACTIVITY_NUMS", savedActivityNums);
			editor.commit();
		}

		topLayout = (LinearLayout) root.findViewById(R.id.home_top_container);
		imageButton = (ImageButton) root.findViewById(R.id.home_image_button);

		button1 = (Button) root.findViewById(R.id.home_btn1);
		button2 = (Button) root.findViewById(R.id.home_btn2);
		button3 = (Button) root.findViewById(R.id.home_btn3);
		button4 = (Button) root.findViewById(R.id.home_btn4);
		button5 = (Button) root.findViewById(R.id.home_btn5);
	}

	private void initBanner(View root) {
		banner = (ViewFlow) root.findViewById(R.id.index_banner);
		bannerIndicator = (ViewFlowCircleIndicator) root.findViewById(R.id.banner_indicator);
		bannerTitle = (TextView) root.findViewById(R.id.banner_title);

		bannerAdapter = new com.liux.app.widget.BannerAdapter(activity, activity.banners, bannerTitle);
		banner.setAdapter(bannerAdapter);
		// Side buffer and starting selection both equal the banner count, so 4 banners start at
		// index 4; activity.banners must be non-null by this point.
		banner.setSideBuffer(activity.banners.size());
		banner.setFlowIndicator(bannerIndicator);
		banner.setSelection(activity.banners.size()); // 设置初始位置
		banner.setTimeSpan(6000); // 设置自动播放,时间间隔六秒钟
		banner.startAutoPlay();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
		rootView = inflater.inflate(R.layout.a_home_activity, null);
		activity = (HomeActivity) getActivity();

		prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
		savedActivityNums = HomeActivity.channelManager.getActivityCount();

		// Order matters: initData uses listView and loadingView from bindViews, and bindViews
		// needs prefs and savedActivityNums set just above.
		bindViews(rootView);
		initBanner(rootView);
		initData();
		bindClicks();
		return rootView;
	}

	@Override
	public void onLoadMore() {
		// Both hand the work to tasks that take this fragment, as the initial load does.
		new HomeLoadMoreTask(this).execute();
	}

	@Override
	public void onRefresh() {
		new HomeRefreshTask(this).execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onClick(View v) {
		// The URL stays empty and the id stays 0 for buttons that open no channel, so the test
		// after the switch skips them.
		String url = "";
		int clickChannelId = 0;

		switch (v.getId()){
		case R.id.home_image_button:
			activity.openMenu();
			// While menuOpen is false, HomeFlingListener never consumes a fling.
			HomeActivity.menuOpen = false;
			break;
		case R.id.home_btn1:
			clickChannelId = 2;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=刀塔传奇&id=%s&list=video", "活动");
			break;
		case R.id.home_btn2:
			clickChannelId = 3;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=刀塔传奇&id=%s&list=video", "英雄评测");
			break;
		case R.id.home_btn3:
			Intent intent = new Intent(activity, PageHandBookActivity.class);
			startActivity(intent);
			break;
		case R.id.home_btn4:
			new MenuDialog(activity, true).show();
			break;
		case R.id.home_btn5:
			Navigator.openChildForum(activity, "1452", "刀塔传奇", false);
			break;
		default:
			break;
		}
		// Only ids 2 and 3 from the two channel buttons pass, opening the list with an empty name
		// and not as a search.
		if (clickChannelId>1) {
			openChannel(clickChannelId, "", url, false);
		}
	}

	public void refreshBanner() {
		// Re-aligns side buffer and selection to the new banner count, as initBanner does, then
		// redraws the indicator dots.
		bannerAdapter.setBanners(activity.banners);
		banner.setSideBuffer(activity.banners.size());
		banner.setSelection(activity.banners.size()); // 设置初始位置
		this.bannerIndicator.refresh();
	}

	/**
	 * Runs on ChannelStatusTask's worker thread. Returns true only when a refresh was needed and
	 * the refresh call returned true.
	 */
	public boolean refreshIfStale(){
		if (channelData.needsRefresh()) {
			return channelData.refresh();
		}
		return false;
	}
}
