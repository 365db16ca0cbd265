/*
 * Shows one forum's article list under a header that holds forum info, a check-in/reside button,
 * post-type tabs, a sub-forum strip and a rotating headline row. onCreateView reads the forum id,
 * titles and display flags from the host activity's intent and lets fragment arguments override
 * them. It then binds the views, which sends the first list request through ForumListApi with
 * ForumListCallback, and starts the forum info request through ForumApi. Package-visible fields
 * such as page, articles, rotateArticles, forumInfo and currentId are rewritten by the callback
 * classes and read by the listeners. Headline rotation is posted in onResume and removed in
 * onPause, and the login receiver registered in onCreateView is unregistered in onDestroy.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.db.entity.PostType;
import com.jalnorix.bbs.http.api.ForumApi;
import com.jalnorix.bbs.http.api.ForumListApi;
import com.jalnorix.bbs.http.api.JoinClockApi;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoResponse;
import com.jalnorix.bbs.ui.adapter.ArticleAdapter;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderLayout;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jalnorix.lib.util.ActionReceiver;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtil;
import com.jalnorix.lib.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ForumInfoFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, ViewSwitcher.ViewFactory {

	/**
	 * onItemClick passes this code to startActivityForResult, and onActivityResult acts only when
	 * the same code comes back.
	 */
	private final int requestCode = 10203;
	// 页数
	int page = 0;
	/**
	 * Built in onCreateView before bindViews, because bindViews already sends the first list
	 * request through it.
	 */
	ForumListApi forumModel;
	PullToRefreshListView mListView;
	/**
	 * Indexes here line up with list positions minus the header count. Both fillArticles and a
	 * first-page result replace this list object.
	 */
	List<Article> articles = new ArrayList<>();
	// 滚动的对象
	List<Article> rotateArticles = new ArrayList<>();
	ArticleAdapter articleAdapter;
	/**
	 * When true, fillArticles hides the header's user layout and search.
	 */
	private boolean fromUser = false;

	// ---------------Forum---------------
	// 获取的数据
	ForumInfoResponse forumInfo;

	// 当前点击位置
	private int selectedIndex;

	/*
	 * 传值 String forumId 论坛id String childId 分论坛id int typeId moban id String title
	 * 名字 String childTitle 分论坛名字 boolean isFromUser 从哪里过来的 boolean isShowHead
	 * 是否显示头部
	 */

	private final String defaultForumId = "4300";
	/**
	 * currentId is childId when a child id was passed, and forumId otherwise. Every list,
	 * forum-info and check-in request uses currentId.
	 */
	String forumId, childId, currentId;
	private String title, childTitle;
	/**
	 * The selected post type, 0 when neither the intent nor the arguments give one.
	 * buildPostTypeTabs highlights the tab whose id equals it.
	 */
	int typeId;
	private boolean showHead = true, showBack = true;
	/**
	 * The host activity, set in onCreateView. It is null before that, and the views, receiver and
	 * requests all use it.
	 */
	Context context;

	// -------views----------
	ImageView gameIconView;
	TextView settledCountView, invitationCountView;
	// 更多按钮
	Button moreButton;
	// 头部
	MyHeaderLayout headerLayout;
	// 打卡按钮、发表按钮
	private Button clockButton, publishButton;

	private TextView reputationView;
	private HorizontalScrollView typeScrollContainer;
	// 小版块
	HorizontalScrollView subForumScroll;

	// 标签文本框
	private LinearLayout typeTabContainer;
	// 广场文本框

	private LinearLayout squareContainer;
	// ---------listHeadView---------
	LinearLayout listHeaderView;

	/**
	 * Its child text views come from makeView, because the fragment is set as the factory.
	 */
	TextSwitcher textSwitcher;

	// 标题显示滚动的处理
	Handler handler;
	// 打卡的对象
	private JoinClockApi joinClockRequest;

	/**
	 * Inflates the headline header without a parent and sets up its switcher. This must run before
	 * bindViews adds listHeaderView to the list.
	 */
	private void initListHeader() {
		listHeaderView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.forum_list_head, null);
		textSwitcher = (TextSwitcher) listHeaderView
				.findViewById(R.id.textSwitcher);
		textSwitcher.setFactory(this);
		textSwitcher.setOnClickListener(new SwitcherClickListener(this));
		Animation in = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in);
		Animation out = AnimationUtils.loadAnimation(context,
				R.anim.pop_left_out);
		textSwitcher.setInAnimation(in);
		textSwitcher.setOutAnimation(out);
	}

	/**
	 * Removing the single rotateRunnable instance cancels any pending rotation. Nulling the
	 * handler makes startRotate build a fresh one.
	 */
	final void stopRotate() {
		if (handler != null) {
			handler.removeCallbacks(rotateRunnable);
			handler = null;
		}
	}

	/**
	 * The first rotation step is posted 2 seconds later, and only when rotateArticles has items.
	 */
	private void startRotate() {
		if (handler == null) {
			handler = new Handler();
		}
		if (rotateArticles.size() > 0)
			handler.postDelayed(rotateRunnable, 2 * 1000);
	}

	private ActionReceiver loginReceiver;

	/**
	 * Listens for login, logout and registration broadcasts. The receiver is unregistered in onDestroy().
	 */
	private void registerLoginReceiver() {
		// The callback object is given this fragment, so a login state change can update it.
		loginReceiver = new ActionReceiver(new LoginReceiverCallback(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jalnorix.bbs.action.LoginSuccess");
		filter.addAction("com.jalnorix.bbs.action.LoginOutSuccess");
		filter.addAction("com.jalnorix.bbs.action.RegisterSuccess");
		context.registerReceiver(loginReceiver, filter);
	}

	/**
	 * 绑定事件处理
	 */
	private void bindListeners() {
		// The clock button shares moreClickListener with the more button. The back listener is
		// attached only when showBack is true.
		mListView.setOnItemClickListener(this);
		if (showBack)
			headerLayout.setBtnBackOnClickListener(backClickListener);
		publishButton.setOnClickListener(publishClickListener);
		clockButton.setOnClickListener(moreClickListener);
		moreButton.setOnClickListener(moreClickListener);
	}

	/**
	 * Replaces articles with the list from loadCachedForumList and wraps that same object in a new
	 * adapter, before any network result arrives.
	 */
	private void fillArticles() {
		articles = forumModel.loadCachedForumList();
		articleAdapter = new ArticleAdapter(context, articles);
		headerLayout.setTitleText(title);
		if (fromUser) {
			headerLayout.hideUserLayout();
			headerLayout.hideSearch();
		}
		mListView.setAdapter(articleAdapter);
	}

	/**
	 * The strip is made visible first, so the 300 ms scale from 0 to 1 can be seen.
	 */
	final void showSubForums() {
		subForumScroll.setVisibility(View.VISIBLE);
		ObjectAnimator.ofFloat(subForumScroll, "scaleY", new float[]{0.0F, 1.0F}).setDuration(300L).start();
	}

	/**
	 * The shrink and the delayed GONE both last 300 ms, so the strip stays visible until the
	 * animation ends.
	 */
	final void hideSubForums() {
		ObjectAnimator.ofFloat(subForumScroll, "scaleY", new float[]{1.0F, 0.0F}).setDuration(300L).start();
		new Handler().postDelayed(new HideSubForumsTask(this), 300);
	}

	/**
	 * 增加帖子类型 Tabs
	 */
	final void buildPostTypeTabs() {
		// A new container is built on each call. Clearing typeScrollContainer later drops the
		// previous one.
		typeTabContainer = new LinearLayout(context);
		typeTabContainer.setGravity(Gravity.CENTER_VERTICAL);
		typeTabContainer.setOrientation(LinearLayout.HORIZONTAL);
		// One LayoutParams object is shared by every tab, and the margins set in the loop are the
		// same for each.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, Navigator.dpToPx(context, 27));

		typeTabContainer.removeAllViews();
		// Needs forumInfo and its PostTypes to be loaded, so it runs only after the forum info
		// response arrives.
		for (PostType postType : forumInfo.PostTypes) {
			TextView tabView = new TextView(context);
			tabView.setText(postType.Name);
			// onClick reads this id back through toString and parseInt to choose the list filter.
			tabView.setTag(postType.Id);
			tabView.setOnClickListener(this);
			tabView.setPadding(Navigator.dpToPx(context, 10), 0,
					Navigator.dpToPx(context, 10), 0);
			tabView.setGravity(Gravity.CENTER);
			params.setMargins(Navigator.dpToPx(context, 5), 0,
					Navigator.dpToPx(context, 5), 0);
			tabView.setLayoutParams(params);
			// The isAdded checks stop getResources from being called while the fragment is
			// detached, since a response can arrive after the fragment leaves its activity.
			if (postType.Id == typeId) {

				if (isAdded()) {
					tabView.setBackgroundResource(R.drawable.btn_pink_bg_3);
					tabView.setTextColor(getResources().getColor(
							R.color.pink_color));
				}
			} else {
				if (isAdded()) {
					tabView.setBackgroundResource(R.drawable.btn_gray_bg_3);
					tabView.setTextColor(getResources()
							.getColor(R.color.gray));
				}
			}
			typeTabContainer.addView(tabView);
		}
		typeScrollContainer.removeAllViews();
		typeScrollContainer.addView(typeTabContainer);
	}

	/**
	 * Besides binding views, this sets up the pull-to-refresh list and its header, decides
	 * currentId and sends the first list request with the intent's typeId.
	 */
	private void bindViews(View view) {
		// ---------Views Bind--------
		// 小板块的滚动栏
		subForumScroll = (HorizontalScrollView) view
				.findViewById(R.id.hScrollView_SubForums);
		// 人数
		settledCountView = (TextView) view
				.findViewById(R.id.tv_settled_count);
		// 帖子总数
		invitationCountView = (TextView) view
				.findViewById(R.id.tv_invitation_count);
		// 头部对象
		headerLayout = (MyHeaderLayout) view.findViewById(R.id.myheader);
		// showHead comes from the intent or arguments and defaults to true.
		headerLayout.setVisibility(showHead ? View.VISIBLE : View.GONE);
		// 发表按钮
		publishButton = (Button) view.findViewById(R.id.btn_foruminfo_publish);
		// 游戏图标
		gameIconView = (ImageView) view.findViewById(R.id.img_game_icon);
		// ---更多
		moreButton = (Button) view.findViewById(R.id.btn_more);
		// -----clock
		clockButton = (Button) view.findViewById(R.id.btn_clock);
		// 声望
		reputationView = (TextView) view.findViewById(R.id.tv_shengwang);
		// 标签的滚动栏
		typeScrollContainer = (HorizontalScrollView) view
				.findViewById(R.id.hScrollView);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		((ListView) mListView.getRefreshableView()).setCacheColorHint(0);
		// BOTH lets pulls at either end reach PullRefreshListener.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// This must come before addHeaderView because it creates listHeaderView.
		initListHeader();
		((ListView) mListView.getRefreshableView()).addHeaderView(listHeaderView);
		mListView.setOnRefreshListener(new PullRefreshListener(this));
		// Any non-empty child id switches to the sub-forum, and the header then shows two tabs
		// with the forum and child titles.
		if (childId != null && !StringUtils.isEmpty(childId) && childId.length() > 0) {
			currentId = childId;
			headerLayout.showTabs(title, childTitle);
			headerLayout.setOnHeaderCheckListener(new HeaderCheckListener(
					this));
		} else {
			currentId = forumId;
		}
		forumModel.loadForumList(currentId, typeId, listCallback);
	}

	/**
	 * One callback instance serves first loads, paging and tab switches, and it branches on page.
	 * Field initialisers run before onCreateView, so it exists by the time bindViews uses it.
	 */
	ResultCallback listCallback = new ForumListCallback(this);

	/**
	 * ForumListCallback sets this back to false whenever a first page contains rotating articles.
	 */
	boolean loadedOnce = false;

	/** 打卡/入驻请求 */
	void joinClock(String reason) {
		// ClockJoinCallback dismisses this dialog. The request object is created on the first call
		// and reused after that.
		LoadingDialog.show(context, true);
		if (joinClockRequest == null) {
			joinClockRequest = new JoinClockApi(context);
		}
		joinClockRequest.joinClock(currentId, reason, new ClockJoinCallback(
				this));
	}

	/**
	 * 广场入口初始化
	 */
	void fillSquareTabs(List<Forum> forums) {
		// The first tab opens the home screen and carries the fixed tag 1000. Each forum then gets
		// a tab tagged with its id and handled by SubForumClickListener. All forum tabs share one
		// 65 dp-wide LayoutParams, and the whole container replaces the sub-forum strip's old
		// child.
		moreButton.setVisibility(View.VISIBLE);
		squareContainer = new LinearLayout(context);
		squareContainer.setGravity(Gravity.CENTER_VERTICAL);
		squareContainer.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				Navigator.dpToPx(context, 65), LinearLayout.LayoutParams.MATCH_PARENT);
		squareContainer.removeAllViews();
		TextView squareView = new TextView(context);
		squareView.setText("广场");
		squareView.setTag(1000);
		squareView.setGravity(Gravity.CENTER);
		squareView.setPadding(Navigator.dpToPx(context, 10), 0,
				Navigator.dpToPx(context, 10), 0);
		squareView.setBackgroundResource(R.color.black);
		squareView.setTextColor(getResources().getColor(
				R.color.white));
		squareView.setOnClickListener(new ForumSquareClickListener(this));
		squareContainer.addView(squareView);
		for (Forum forum : forums) {
			TextView tabView = new TextView(context);
			tabView.setText(forum.Name);
			tabView.setTag(forum.Id);
			tabView.setOnClickListener(new SubForumClickListener(this));
			params.setMargins(Navigator.dpToPx(context, 5), 0,
					Navigator.dpToPx(context, 5), 0);
			tabView.setLayoutParams(params);
			tabView.setGravity(Gravity.CENTER);
			tabView.setBackgroundResource(R.color.black);
			tabView.setTextColor(getResources().getColor(
					R.color.white));
			squareContainer.addView(tabView);
		}
		subForumScroll.removeAllViews();
		subForumScroll.addView(squareContainer);
	}

	/**
	 * 初始化打卡/入驻按钮状态
	 */
	void updateClockState(boolean canCheckin, boolean canReside,
			String forumLevel) {
		// Reside takes precedence over check-in. When neither is allowed the button is hidden and
		// the forum level is shown. With loggedIn false the reside image always shows.
		if (AppConfig.loggedIn) {
			// No branch here sets the button back to VISIBLE, so once it is hidden a later call
			// that allows reside or check-in only changes its background.
			if (canReside) {
				clockButton.setBackgroundResource(R.drawable.in_selected);
			} else if (canCheckin) {
				clockButton.setBackgroundResource(R.drawable.clock_selected);
			} else {
				// 不能入驻也不能打卡时显示声望
				clockButton.setVisibility(View.GONE);
				reputationView.setVisibility(View.VISIBLE);
				reputationView.setText("声望：" + forumLevel);
			}
		} else {
			clockButton.setBackgroundResource(R.drawable.in_selected);
		}
	}

	final void loadForumInfo() {
		// This fetches header data for currentId, so it must run after bindViews has chosen
		// between the forum and child ids.
		new ForumApi(context).loadForum(currentId,
				new ForumHeaderCallback(this));
	}

	/**
	 * 更新发帖按钮的显示
	 */
	final void updatePublishVisibility() {
		// With loggedIn false the button always shows. Otherwise it shows only when the user can
		// post in at least one type.
		if (!AppConfig.loggedIn) {
			publishButton.setVisibility(View.VISIBLE);
		} else if (forumInfo == null || forumInfo.UserStatus == null
				|| forumInfo.UserStatus.TypesCanPost.size() <= 0) {
			publishButton.setVisibility(View.GONE);
		} else {
			publishButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_forum_info, null);
		// The views are inflated from the activity without a parent, and context must be set
		// before bindViews runs.
		context = getActivity();

		{
			// 论坛ID
			forumId = getActivity().getIntent().getStringExtra("id");
			// 子论坛id
			childId = getActivity().getIntent().getStringExtra("child_id");
			// A missing typeId extra gives 0. A missing string extra gives null, which sends
			// currentId to forumId when it is the child id.
			typeId = getActivity().getIntent().getIntExtra("typeId", 0);
			title = getActivity().getIntent().getStringExtra("title");
			childTitle = getActivity().getIntent().getStringExtra("child_title");
			fromUser = getActivity().getIntent().getBooleanExtra("isFromUser", false);
			showHead = getActivity().getIntent().getBooleanExtra("isShowHead", true);
			showBack = getActivity().getIntent().getBooleanExtra("isShowBack", true);
			// fromHome is read only from the intent. The arguments block below does not touch it.
			fromHome = getActivity().getIntent().getBooleanExtra("isFromHome", false);
		}
		{
			// Fragment 携带的参数优先
			Bundle params = getArguments();
			// When arguments exist, every field except fromHome is taken from them. A key missing
			// from the arguments becomes null, 0 or the default written here, not the intent's
			// value.
			if (params != null) {
				forumId = params.getString("id");
				childId = params.getString("child_id");
				typeId = params.getInt("typeId", 0);
				title = params.getString("title");
				childTitle = params.getString("child_title");
				fromUser = params.getBoolean("isFromUser", false);
				showHead = params.getBoolean("isShowHead", true);
				showBack = params.getBoolean("isShowBack", true);
				Navigator.logDebug("isShowHead --- " + showHead);
			}
		}
		// The order here matters. forumModel must exist before bindViews sends the first request,
		// and bindViews must create the list and header before bindListeners and fillArticles use
		// them.
		forumModel = new ForumListApi(context, forumId);
		bindViews(view);
		bindListeners();
		fillArticles();
		// ForumListCallback dismisses this dialog when the list response comes back.
		LoadingDialog.show(context, true);
		loadForumInfo();
		// Paired with unregisterReceiver in onDestroy.
		registerLoginReceiver();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This runs when the article screen opened by onItemClick returns. The view count of that
		// article goes up by one, and its reply count is taken from commentCount when data is
		// present. For example, an article with ReplyCount 3 comes back with commentCount 5 and
		// shows 5, while with null data it stays 3. This relies on selectedIndex still pointing at
		// the same article.
		if (requestCode == this.requestCode) {
			if (articles.size() > 0) {
				articles.get(selectedIndex).ViewCount++;
				if (data != null) {
					articles.get(selectedIndex).ReplyCount = data.getIntExtra(
							"commentCount",
							articles.get(selectedIndex).ReplyCount);
				}
				articleAdapter.setArticles(articles);
				articleAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onLoadMore(PullToRefreshView view) {
		// page holds the next page index, and ForumListCallback advances it only after a non-empty
		// page.
		forumModel.loadPage(page, listCallback);
	}

	public void onRefresh(PullToRefreshView view) {
		// Resetting page to 0 makes ForumListCallback replace the list and rebuild rotateArticles.
		page = 0;
		forumModel.loadPage(page, listCallback);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rotation runs only while the fragment is resumed, and onPause cancels it.
		startRotate();
	}

	@Override
	public void onPause() {
		stopRotate();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		ToastUtil.sendBroadcast(context, "com.jalnorix.bbs.action.PublishSuccess");
		// The receiver registered in onCreateView is released here, tying its lifetime to the
		// fragment.
		context.unregisterReceiver(loginReceiver);
		super.onDestroy();
	}

	/*
	 * Forum 部分
	 */
	boolean fromHome;
	int rotateIndex = 0;

	/**
	 * A single instance is kept so that stopRotate's removeCallbacks matches what was posted.
	 */
	Runnable rotateRunnable = new RotateRunnable(this);

	@Override
	public View makeView() {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (TextView) mInflater.inflate(R.layout.layout_text, null);
	}

	// 发布按钮
	private android.view.View.OnClickListener publishClickListener = new PublishClickListener(this);
	// 返回按钮
	private android.view.View.OnClickListener backClickListener = new BackClickListener(this);
	// 更多按钮
	private android.view.View.OnClickListener moreClickListener = new MoreClickListener(this);

	// 标签搜索
	@Override
	public void onClick(View v) {
		// Each post-type tab from buildPostTypeTabs uses this handler. page goes back to 0 so the
		// filtered result replaces the list. Every tab is then restyled gray, the tapped one pink,
		// and the list is reloaded with the tab's id.
		page = 0;
		LoadingDialog.show(context, true);
		for (int i = 0; i < typeTabContainer.getChildCount(); i++) {
			typeTabContainer.getChildAt(i).setBackgroundResource(
					R.drawable.btn_gray_bg_3);
			((TextView) typeTabContainer.getChildAt(i))
					.setTextColor(getResources().getColor(
							R.color.gray));
		}
		v.setBackgroundResource(R.drawable.btn_pink_bg_3);
		((TextView) v).setTextColor(getResources().getColor(
				R.color.pink_color));
		// The tag holds the post type id that buildPostTypeTabs set.
		forumModel.loadForumList(currentId, Integer.parseInt(v.getTag()
				.toString()), listCallback);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions include header views. With two headers, position 5 maps to articles index
		// 3, and taps on the headers themselves are ignored.
		int headCount = ((ListView) mListView.getRefreshableView())
				.getHeaderViewsCount();
		if (articles.size() != 0 && position >= headCount) {
			selectedIndex = position - headCount;
			Intent intent = new Intent(context, ForumInfoActivity2.class);
			intent.putExtra("id", articles.get(selectedIndex).Id);
			startActivityForResult(intent, requestCode);
		}
	}
}
