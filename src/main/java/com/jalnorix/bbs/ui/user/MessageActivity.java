/*
 * Message screen with two pages in a MyViewPager: private conversations and system messages.
 * onCreate sets a page size of 20 and creates the MessageApi before initViews. initViews builds
 * both pages, starts loading the contact list and the first page of system messages, and hands the
 * two views to an ExpressionPagerAdapter. Tab clicks, page changes and loading more system
 * messages are handled by listener classes that hold this activity. The system list, its adapter
 * and the tab lines are package-visible fields for those classes.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.SystemMessage;
import com.jalnorix.bbs.http.api.MessageApi;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.ui.adapter.SystemMessageAdapter;
import com.jalnorix.bbs.ui.chat.ExpressionPagerAdapter;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;
import com.jalnorix.lib.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
	MyViewPager viewPager;
	private PullToRefreshListView privatePullList;
	PullToRefreshListView systemPullList;
	
	private View privateView;
	private View systemView;
	private MyHeaderChildLayout header;
	private ExpressionPagerAdapter pagerAdapter;
	int pageSize;
	MessageApi messageApi;
	ListView privateListView;
	ListView systemListView;
	private List<View> pageViews;
	int privateUnreadCount = 0;
	int systemUnreadCount = 0;
	String tabTitle;
	String lastMessageId;

	private void initViews() {
		header = (MyHeaderChildLayout) findViewById(R.id.header);
		this.header.setBtnBackOnClickListener(new MessageCloseClickListener(
				this));
		this.viewPager = (MyViewPager) findViewById(R.id.viewPager);
		findViewById(R.id.tv_msg).setOnClickListener(
				new PrivateTabClickListener(this));
		findViewById(R.id.tv_sys_msg).setOnClickListener(
				new SystemTabClickListener(this));
		privateTabLine = findViewById(R.id.msg_line1);
		systemTabLine = findViewById(R.id.msg_line2);
		privateView = View.inflate(this, R.layout.msg_private_view, null);
		privatePullList = (PullToRefreshListView) privateView
				.findViewById(R.id.ptrl_private_msg);
		// Pulling is disabled, so the contact list is loaded only once when the screen opens.
		privatePullList.setMode(PullToRefreshBase.Mode.DISABLED);

		privateListView = (ListView) this.privatePullList.getRefreshableView();
		privateListView.setCacheColorHint(0);
		privateListView.setDivider(getResources().getDrawable(
				R.drawable.listview_divider_line));
		privateListView.setDividerHeight(1);
		privateListView.setSelector(R.drawable.userinfo_btn_pass_xml);
		// The "no items" view shows whenever the list's adapter is empty.
		privateListView.setEmptyView(privateView
				.findViewById(R.id.tv_no_item_private));
		// ContactListCallback receives the result of this load.
		loadUserList();

		systemView = View.inflate(this, R.layout.msg_system_view, null);
		systemPullList = (PullToRefreshListView) systemView
				.findViewById(R.id.ptrl_system_msg);
		systemPullList
				.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		systemPullList
				.setOnRefreshListener(new SystemMessageLoadMoreListener(this));

		systemListView = (ListView) this.systemPullList.getRefreshableView();
		systemListView.setCacheColorHint(0);
		systemListView.setSelector(R.drawable.userinfo_btn_pass_xml);
		systemListView.setEmptyView(systemView
				.findViewById(R.id.tv_no_item_sys));
		systemListView.setDivider(getResources().getDrawable(
				R.drawable.listview_divider_line));
		systemListView.setDividerHeight(1);
		loadSystemMessages();

		// The insertion order sets the page indexes: 0 is private messages and 1 is system
		// messages.
		this.pageViews = new ArrayList<>();
		pageViews.add(privateView);
		pageViews.add(systemView);
		pagerAdapter = new ExpressionPagerAdapter(pageViews);
		this.viewPager.setAdapter(pagerAdapter);
		this.viewPager.setOnPageChangeListener(new MessageTabPageChangeListener(
				this));

	}

	private void loadSystemMessages() {
		// The first request asks for pageSize items, which is 20, and SystemMessageListCallback
		// handles the reply.
		messageApi.loadSystemMessages(pageSize,
				new SystemMessageListCallback(this));
	}

	private void loadUserList() {
		messageApi.loadUserList(new ContactListCallback(MessageActivity.this));
	}

	List<SystemMessage> systemMessages;
	SystemMessageAdapter systemAdapter;
	View systemTabLine;
	View privateTabLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		// pageSize and messageApi must be set before initViews, because initViews immediately
		// calls loadUserList and loadSystemMessages.
		pageSize = 20;
		messageApi = new MessageApi(this);
		this.initViews();
	}

}
