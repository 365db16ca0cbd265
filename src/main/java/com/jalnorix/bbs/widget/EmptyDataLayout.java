package com.jalnorix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;

public class EmptyDataLayout extends LinearLayout{
private TextView emptyTipView;
	
	/**
	 * Only the XML constructor exists. The inflated layout must contain tv_empty_tip, or
	 * setMessage has no view to write to.
	 */
	public EmptyDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.empty_data_layout, this);
		
		this.findViews();
		this.setup();
	}
	
	private void findViews(){
		this.emptyTipView = (TextView) this.findViewById(R.id.tv_empty_tip);
	}
	
	private void setup(){
		
	}
	
	public void setMessage(String msg){
		this.emptyTipView.setText(msg);
	}

}
