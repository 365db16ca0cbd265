/*
 * Shows the articles of one channel, given through intent extras, and offers ten category tabs in
 * two horizontal rows. onCreate builds an ArticleLoader and an adapter from the extras and starts
 * a load task. Pull-to-refresh and load-more each start their own task. A receiver for
 * AppConfig.refreshAction lives from onCreate to onDestroy. Tapping a tab highlights it, swaps in
 * a new loader and adapter whose URL differs only in its category parameter, and loads again.
 */
package com.jalnorix.dtcq.app;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liux.app.data.ArticleLoader;
import com.liux.app.json.ChannelInfo;
import com.jalnorix.lib.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面外链文章列表
 */
public class PageArticleListActivity extends android.support.v4.app.FragmentActivity
		implements com.liux.app.widget.RefreshListener,
				View.OnClickListener{
	/**
	 * Set to this in onCreate before initViews, which looks up every view through it.
	 */
	PageArticleListActivity activity;
	LinearLayout listContainer;
	MyListView articleList;
	ArticleFavoriteAdapter articleAdapter;
	ArticleLoader articleLoader;
	/**
	 * Read from the "is_search" extra, defaulting to false when the extra is missing.
	 */
	boolean searchMode;
	private ImageButton backButton;
	/** 指示器   */
	private ImageView tabIndicator;
	/** 页面的顶部的分类选项卡 */
	private TextView tab1, tab2, tab3, tab4, tab5, tab6, tab7, tab8, tab9, tab10;
	
	private HorizontalScrollView primaryTabScroll, secondaryTabScroll;
	/**
	 * These tab ids become the tabs' view tags, which highlightTab compares. They are not the
	 * channel ids that onClick sends.
	 */
	private final int firstTabId = 1;
	private final int secondTabId = 2;
	private final int thirdTabId = 3;
	private final int fourthTabId = 4;
	
	private final int fifthTabId = 5;
	private final int sixthTabId = 6; 
	private final int seventhTabId = 7;
	private final int eighthTabId = 8;
	private final int ninthTabId = 9;
	
	private final int tenthTabId = 10;
	/**
	 * Holds tab1 to tab10 in order, so indices 0 to 9 map to tags 1 to 10.
	 */
	private List<TextView> tabList = new ArrayList<TextView>();
	
	private ArticleRefreshReceiver channelReceiver;

	private void showTabScroll(int channelId) {
		// Channel 2 shows the primary row with the right-hand indicator, and channel 3 the
		// secondary row with the left-hand one. Any other id, including the default 0, leaves both
		// rows as the layout defines them.
		switch (channelId) {
		case secondTabId:
			tabIndicator.setBackgroundResource(R.drawable.s_tips_right);	
			primaryTabScroll.setVisibility(View.VISIBLE);
			secondaryTabScroll.setVisibility(View.GONE);
			break;
		case 3:
			tabIndicator.setBackgroundResource(R.drawable.s_tips_left);

			secondaryTabScroll.setVisibility(View.VISIBLE);
			primaryTabScroll.setVisibility(View.GONE);
			break;	
		}
	}


	private void highlightTab(Object tag) {
		for(int i=0;i<tabList.size();i++){
			// The tag passed in is the clicked view's own tag object, so it matches exactly that
			// tab. The match gets the highlight colour and is disabled so it can't be tapped
			// again, while every other tab is reset and enabled.
			if(tag == tabList.get(i).getTag()){
				tabList.get(i).setTextColor(Color.parseColor("#ffb915"));
				tabList.get(i).setEnabled(false);
			}else{
				tabList.get(i).setTextColor(Color.parseColor("#ede2c6"));
				tabList.get(i).setEnabled(true);
			}
		}
	}


	private void initViews() {
		backButton = (ImageButton) activity.findViewById(R.id.top_bar_back_button);
		
		tabIndicator = (ImageView) activity.findViewById(R.id.tab_indicator);
		primaryTabScroll = (HorizontalScrollView) activity.findViewById(R.id.primary_tab_scroll);
		secondaryTabScroll = (HorizontalScrollView)activity.findViewById(R.id.secondary_tab_scroll);
		
		tab1 = (TextView) activity.findViewById(R.id.tab1);
		tab2 = (TextView) activity.findViewById(R.id.tab2);
		tab3 = (TextView) activity.findViewById(R.id.tab3);
		tab4 = (TextView) activity.findViewById(R.id.tab4);
		
		tab5 = (TextView) activity.findViewById(R.id.tab5);
		tab6 = (TextView) activity.findViewById(R.id.tab6);
		tab7 = (TextView) activity.findViewById(R.id.tab7);
		tab8 = (TextView) activity.findViewById(R.id.tab8);
		tab9 = (TextView) activity.findViewById(R.id.tab9);
		tab10 = (TextView) activity.findViewById(R.id.tab10);
		
		tab1.setTag(firstTabId);
		tab2.setTag(secondTabId);
		tab3.setTag(thirdTabId);
		tab4.setTag(fourthTabId);
		
		tab5.setTag(fifthTabId);
		tab6.setTag(sixthTabId);
		tab7.setTag(seventhTabId);
		tab8.setTag(eighthTabId);
		
		tab9.setTag(ninthTabId);
		tab10.setTag(tenthTabId);
		
		tabList.add(tab1);
		tabList.add(tab2);
		tabList.add(tab3);
		tabList.add(tab4);
		
		tabList.add(tab5);
		tabList.add(tab6);
		tabList.add(tab7);
		tabList.add(tab8);
		tabList.add(tab9);
		tabList.add(tab10);		   
		// tab1 and tab4 start highlighted and disabled, and the first tab click resets this to a
		// single highlighted tab.
		tabList.get(0).setTextColor(Color.parseColor("#ffb915"));
		tabList.get(3).setTextColor(Color.parseColor("#ffb915"));
		tabList.get(0).setEnabled(false);
		tabList.get(3).setEnabled(false);			
	}


	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		tab4.setOnClickListener(this);
		
		tab5.setOnClickListener(this);
		tab6.setOnClickListener(this);
		tab7.setOnClickListener(this);
		tab8.setOnClickListener(this);
		tab9.setOnClickListener(this);
		tab10.setOnClickListener(this);
		
	}


	private void loadArticles() {
		new ArticleLoadTask(this).execute();
	}

	final void refreshList(){
		new ArticleStatusTask(this).execute();
	}
	
	public boolean refreshIfStale() {
        // Returns false when the loader refuses to load; otherwise returns the load's own result.
        if (!articleLoader.canLoad())
            return false;
          return articleLoader.load();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_article);
		activity = this;
		
		initViews();
		// Defaults to 0 when the extra is missing, and it is used both to pick the tab row and as
		// the initial channel id.
		int channelId = getIntent().getIntExtra("channel_id", 0);
		showTabScroll(channelId);
		
		String channelName = getIntent().getStringExtra("channel_name");
		String channelUrl = getIntent().getStringExtra("channel_url");

		searchMode = getIntent().getBooleanExtra("is_search", false);
		ChannelInfo channelInfo = new ChannelInfo();
		channelInfo.id = channelId;
		channelInfo.name = channelName;
		channelInfo.title = channelName;
		channelInfo.url = channelUrl;
		listContainer = (LinearLayout) findViewById(R.id.list_container);
		articleLoader = new ArticleLoader(this, channelInfo, false);
		articleAdapter = new ArticleFavoriteAdapter(this, articleLoader);
		articleList = (MyListView) findViewById(R.id.article_list);
		articleList.setAdapter(articleAdapter);

		articleList.setonRefreshListener(this);

		articleList.setOnItemClickListener(new ArticleItemClickListener(this));

		loadArticles();

		channelReceiver = new ArticleRefreshReceiver(this);
		// Registered in onCreate and unregistered in onDestroy, where the null check skips
		// unregistering when the receiver was never created.
		registerReceiver(channelReceiver, new IntentFilter(
				AppConfig.refreshAction));
		
		bindClickListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (channelReceiver != null)
			unregisterReceiver(channelReceiver);
	}


	@Override
	public void onRefresh() {
		new ArticleRefreshTask(this).execute();
	}

	@Override
	public void onLoadMore() {
		new ArticleFetchTask(this).execute();
	}


	@Override
	public void onClick(View v) {
		// A tabId of 0 means no channel switch; the back button leaves it at 0, so finishing
		// triggers no reload.
		int tabId = 0;
		String url = "";
		switch (v.getId()) {
		case R.id.tab1:
			// Channel ids run from 4 to 13, that is, the tab's tag plus 3. For example, tab1 (tag
			// 1) loads channel 4 and tab10 (tag 10) loads channel 13.
			tabId = 4;
			// All ten tabs share this URL template and fill only its id parameter with their
			// category.
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video",
					"\u6d3b\u52a8");
			break;
		case R.id.tab2:
			tabId = 5;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video",
					"\u65b0\u95fb");
			break;
		case R.id.tab3:
			tabId = 6;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video",
					"\u516c\u544a");
			break;
		case R.id.tab4:
			tabId = 7;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video",
					"\u82f1\u96c4\u8bc4\u6d4b");
			break;
		case R.id.tab5:
			tabId = 8;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video",
					"\u8fdc\u5f81\u653b\u7565");
			break;
		case R.id.tab6:
			tabId = 9;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video",
					"\u7ade\u6280\u573a\u653b\u7565");
			break;
		case R.id.tab7:
			tabId = 10;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video",
					"\u9635\u5bb9\u63a8\u8350");
			break;
		case R.id.tab8:
			tabId = 11;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video",
					"\u526f\u672c\u653b\u7565");
			break;
		case R.id.tab9:
			tabId = 12;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video",
					"\u65b0\u624b\u6307\u5357");
			break;
		case R.id.tab10:
			tabId = 13;
			url = String.format("http://www.gamesite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=%s&list=video",
					"\u7cbe\u5f69\u89c6\u9891");
			break;
		case R.id.top_bar_back_button:
			activity.finish();
			tabId = 0;
			break;
		}
		// Only the ten tab cases set a positive id and reach this block.
		if (tabId > 0) {
			System.out.println("dtcqurl===="+url);
			highlightTab(v.getTag());

			ChannelInfo channelInfo = new ChannelInfo();
			channelInfo.id = tabId;
			channelInfo.name = "";
			channelInfo.title = "";
			channelInfo.url = url;
			// A new loader and adapter replace the old ones, so the list shows only the new
			// channel. Later refreshes and load-more requests go through the replaced
			// articleLoader field.
			articleLoader = new ArticleLoader(activity, channelInfo, false);
			articleAdapter = new ArticleFavoriteAdapter(activity, articleLoader);
			articleList.setAdapter(articleAdapter);

			loadArticles();
		}
	}

}
