/*
 * Screen with three tab buttons over an image grid: it copies the images held in HomeActivity's
 * static list into items and binds the grid to a separate filteredItems list, which starts empty.
 * All three tabs share one PageMoniBoxClickListener, and the second tab starts selected.
 */
package com.jalnorix.dtcq.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.liux.app.BaseActivity;

import java.util.ArrayList;

public class PageMoniBoxActivity extends BaseActivity {
	GridView gridView;
	TextView emptyText;
	Button tabOne;
	Button tabTwo;
	private Button tabThree;
	ArrayList<ImageInfo> items = new ArrayList<ImageInfo>();
	ArrayList<ImageInfo> filteredItems = new ArrayList<ImageInfo>();
	ImageGridAdapter adapter;
	boolean isDefaultTab = true;
	
	private View.OnClickListener tabClickListener = new PageMoniBoxClickListener(this);

	private void initViews() {
		tabOne = (Button) this.findViewById(R.id.tab_search_remote);
		tabTwo = (Button) this.findViewById(R.id.tab_search_local);
		tabThree = (Button) this.findViewById(R.id.tab_search_size);
		emptyText = (TextView) this.findViewById(R.id.text_feeds_empty);
		tabOne.setSelected(false);
		tabTwo.setSelected(true);
		
		// items holds a copy of the list's contents at creation time, so later additions to the
		// static list do not reach this screen.
		if(HomeActivity.huangjinImages.size()>0) items.addAll(HomeActivity.huangjinImages);
		
		
		System.out.println("mlist=="+items.size());
		gridView = (GridView) findViewById(R.id.grid_view);
		// The adapter gets filteredItems, not items, so the grid shows only what is put into that
		// list.
		adapter = new ImageGridAdapter(this, filteredItems, gridView);
		gridView.setAdapter(adapter);
		tabOne.setOnClickListener(tabClickListener);
		tabTwo.setOnClickListener(tabClickListener);
		tabThree.setOnClickListener(tabClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moni_box);
		findViewById(R.id.btn_back).setOnClickListener(new PageMoniBoxBackClickListener(this));
		initViews();
	}

}
