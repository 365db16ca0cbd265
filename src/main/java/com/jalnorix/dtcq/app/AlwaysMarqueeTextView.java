/*
 * A TextView that always reports itself as focused, so that marquee scrolling, which normally
 * needs focus, keeps running without real focus.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 永久显示跑马灯效果的TextView
 */
public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

}
