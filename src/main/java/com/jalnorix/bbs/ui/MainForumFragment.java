/*
 * Forum home fragment: an expandable list of zones whose header holds an auto-scrolling banner,
 * plus a check-in button. onCreateView runs the steps in order: initForumList finds the views and
 * builds the banner, loadZones takes any cached zones and starts a load, and setupForumList binds
 * the adapter and sets the button from the current user. ZoneLoadListener later replaces zones and
 * topicSliders and refreshes both views. CheckinStatusReceiver and CheckinCallback toggle
 * signButton, and performCheckin sends the request behind the button.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.BBSZone;
import com.jalnorix.bbs.db.entity.LibaoBannerInfo;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.service.ForumPlateLoader;
import com.jalnorix.bbs.ui.adapter.ForumListAdapter;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.BannerAdapter;
import com.jalnorix.lib.widget.ViewFlow;
import com.jalnorix.lib.widget.ViewFlowCircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class MainForumFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Package-private so the listener and callback classes in this package can use it; it is set
	 * in onCreateView.
	 */
	Context context;
	final String logTag = "MainActivity";
	ExpandableListView forumList;
	ForumListAdapter forumAdapter;
	ViewFlowCircleIndicator bannerIndicator;
	FrameLayout bannerContainer;
	ViewFlow bannerFlow;
	BannerAdapter bannerAdapter;
	TextView bannerTitle;
	ImageView signButton;
	/**
	 * Replaced as a whole by loadZones and ZoneLoadListener rather than edited in place.
	 */
	List<BBSZone> zones = new ArrayList<BBSZone>();
	List<LibaoBannerInfo> topicSliders = new ArrayList<LibaoBannerInfo>();
	ForumPlateLoader zoneLoader;

	public MainForumFragment() {
	}

	private void setupForumList() {
		forumAdapter = new ForumListAdapter(context, zones);
		forumList.setAdapter(forumAdapter);
		forumList.setOnGroupClickListener(new NoCollapseGroupListener(this));

		// With cached zones the list fills at once instead of waiting for the load; a null or
		// empty list leaves the adapter as built.
		if (zones != null && zones.size() > 0) {
			Navigator.log(logTag , "读取到缓存数据有：" + zones.size() + "条");
			refreshZones();
		}
		
		// The button shows only when there is a current user who has not checked in; with no
		// current user it is hidden.
		if (AppConfig.currentUser != null && !AppConfig.currentUser.HasCheckin) {
			signButton.setVisibility(View.VISIBLE);
		} else {
			signButton.setVisibility(View.GONE);
		}

		// Keeps the button in step with check-in broadcasts; unregistered again in onDestroy().
		Navigator.registerReceiver(context, "com.jalnorix.bbs.action.WebCheckinMain",
				new CheckinStatusReceiver(this));
	}

	/**
	 * Expands every group after notifying, so with 3 zones groups 0, 1 and 2 open;
	 * NoCollapseGroupListener then keeps them open.
	 */
	final void refreshZones() {
		forumAdapter.setZones(zones);
		forumAdapter.notifyDataSetChanged();
		for (int i = 0; i < zones.size(); i++) {
			forumList.expandGroup(i);
		}
	}
	
	private View rootView;
	private void setupDefaults() {
        
    }
	
	private UserRequest checkinRequest;
	/**
	 * When not logged in it opens the login screen instead; otherwise the loading dialog shown
	 * here is dismissed by CheckinCallback.
	 */
	private void performCheckin() {
		if (AppConfig.loggedIn) {
			LoadingDialog.show(context);
			Navigator.log("BbsFragment", "点击了签到");
			checkinRequest = new UserRequest(context);
			checkinRequest.checkin(new CheckinCallback(this));
		} else {
			Navigator.openLogin(context);
		}
	}

	private void initBanner(View bannerView) {
		bannerContainer = (FrameLayout) bannerView.findViewById(R.id.bannerview);
		bannerFlow = (ViewFlow) bannerView.findViewById(R.id.bannerview_viewflow);
		bannerIndicator = (ViewFlowCircleIndicator) bannerView.findViewById(R.id.bannerview_viewflowindic);
		bannerTitle = (TextView) bannerView.findViewById(R.id.bannerview_viewflowtitle);

		// Built with the current and possibly empty topicSliders; refreshBanner later fills it.
		// The side buffer equals the slide count, and the banner auto-scrolls every 5000 ms.
		bannerAdapter = new BannerAdapter(context, topicSliders, bannerTitle);
		bannerFlow.setAdapter(bannerAdapter);
		bannerFlow.setSideBuffer(topicSliders.size());
		bannerFlow.setFlowIndicator(bannerIndicator);
		bannerFlow.setSelection(0);
		bannerFlow.setTimeSpan(5000);
		bannerFlow.startAutoScroll();
	}

	/**
	 * The banner must be built inside the header before addHeaderView, and refreshBanner depends
	 * on the fields initBanner sets.
	 */
	private void initForumList(View rootView) {
		forumList = (ExpandableListView) rootView
				.findViewById(R.id.elv_forum_list);
		// 添加列表头
		View forumHeader = LayoutInflater.from(context).inflate(
				R.layout.item_forum_header, null);
		initBanner(forumHeader);
		forumList.addHeaderView(forumHeader);

		signButton = (ImageView) rootView.findViewById(R.id.img_sign);
		signButton.setOnClickListener(this);
	}

	/**
	 * Valid only after initBanner; resizes the side buffer to the new slide count, returns to the
	 * first slide and redraws the indicator.
	 */
	final void refreshBanner() {
		bannerAdapter.setSliders(topicSliders);
		bannerFlow.setSideBuffer(topicSliders.size());
		bannerFlow.setSelection(0);
		bannerIndicator.refresh();
	}

	private void loadZones() {
		// The cache is read before load so that setupForumList can show zones straight away; the
		// load's outcome goes to ZoneLoadListener.
		zoneLoader = new ForumPlateLoader(getActivity());
		if (zoneLoader.cachedResponse  != null) {
			zones = zoneLoader.cachedResponse .Zones;
		}

		zoneLoader.load(0, new ZoneLoadListener(this));
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// context is set right after inflation because every init step that follows uses it.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_forum, null);
		context = getActivity();
		
		initForumList(rootView);
        setupDefaults();
        loadZones();
        setupForumList();
        
        return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		Navigator.log("注销时销毁广播：com.jalnorix.bbs.action.WebCheckinMain");
        // Pairs with the registration in setupForumList, so the check-in receiver goes away with
        // the fragment.
        Navigator.unregisterReceiver(context, "com.jalnorix.bbs.action.WebCheckinMain");
        super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.img_sign) {
			performCheckin();
		}
	}
}
