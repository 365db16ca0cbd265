/*
 * Abstract LinearLayout base whose two constructors pass straight to the platform's code-only and
 * XML-attribute constructors, adding no behaviour.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {

	public BaseLinearLayout(Context context) {
		super(context);

	}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
