/*
 * Dialog built from dialog_menu whose three image buttons each start one page, the clock, box or
 * collection list, through the context it was given. The content view must be set before
 * bindViews, because findViewById searches that layout.
 */
package com.jalnorix.dtcq.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

/**
 * 菜单弹出框，点击了闹钟等菜单按钮后跳转到另一页面，并关闭该弹出框
 */
public class MenuDialog extends Dialog implements View.OnClickListener {
	private ImageButton clockButton;
	private ImageButton moniBoxButton;
	private ImageButton collectButton;

	private Context context;

	public MenuDialog(Context context, boolean cancelable) {
		super(context, R.style.menuDialog);
		setContentView(R.layout.dialog_menu);
		this.context = context;
		// Only outside touches are governed here, and back-key cancelling keeps the Dialog
		// default.
		setCanceledOnTouchOutside(cancelable);
		bindViews();
		bindListeners();
	}

	/**
	 * 绑定布局中的控件
	 */
	private void bindViews() {
		clockButton = (ImageButton) findViewById(R.id.clock_button);
		moniBoxButton = (ImageButton) findViewById(R.id.monibox_button);
		collectButton = (ImageButton) findViewById(R.id.collection_button);
	}

	/**
	 * 绑定事件监听
	 */
	private void bindListeners() {
		clockButton.setOnClickListener(this);
		moniBoxButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clock_button:
			context.startActivity(new Intent(context, PageClockActivity.class));
			break;
		case R.id.monibox_button:
			context.startActivity(new Intent(context, PageMoniBoxActivity.class));
			break;
		case R.id.collection_button:
			context.startActivity(new Intent(context, PageCollectListActivity.class));
			break;
		}
		// dismiss runs for any click routed here, even one whose id matches no case.
		dismiss();
	}

}
