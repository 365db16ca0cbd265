/*
 * Favorites list screen: it sets the shared collect data from MainApp to a fixed set of types,
 * shows that data through FavoriteAdapter in a refreshable list, and starts the first load at
 * once. A gesture accepted by the detector closes the screen. A broadcast receiver listens for
 * AppConfig.ACTION_REFRESH until onDestroy unregisters it.
 */
package com.jalnorix.dtcq.app;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.liux.app.BaseActivity;
import com.liux.app.MainApp;
import com.jalnorix.lib.widget.MyListView;
import com.liux.app.widget.RefreshListener;

/**
 * 页：收藏列表
 */
public class PageCollectListActivity extends BaseActivity implements RefreshListener {
	
	MyListView listView;
	LinearLayout headerLayout;
	com.liux.app.data.CollectData collectData;
	FavoriteAdapter collectAdapter;
	GestureDetector gestureDetector;
	private CollectRefreshReceiver receiver;
	
	/**
	 * The first load runs CollectClearTask; pull-to-refresh uses CollectSyncTask and load-more
	 * uses CollectLoadTask.
	 */
	private void loadData() {
		new CollectClearTask(this).execute(new Void[0]);
	}

	private void setupGesture() {
		gestureDetector = new GestureDetector(this, new CollectFlingListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Checked before normal dispatch, so a gesture the detector accepts closes the screen even
		// when it starts over the list, and the list never sees that event.
		if(gestureDetector.onTouchEvent(ev)) {
			finish();
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public void onRefresh() {
		new CollectSyncTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {
		new CollectLoadTask(this).execute(new Void[0]);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		this.findViewById(R.id.btn_back).setOnClickListener(new CollectCloseListener(this));
		headerLayout = (LinearLayout) this.findViewById(R.id.layout_header);
		collectData = MainApp.getInstance().collectData;
		// The types are set on the app-wide instance before the adapter and the first load use it.
		collectData.setTypes(2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17);
		collectAdapter = new FavoriteAdapter(this, collectData);
		listView = (MyListView) this.findViewById(R.id.listview);
		listView.setAdapter(collectAdapter);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(new CollectItemClickListener(this));
		loadData();
		receiver = new CollectRefreshReceiver(this);
		registerReceiver(receiver, new IntentFilter(AppConfig.ACTION_REFRESH));
		setupGesture();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

}
