/*
 * Builds a short toast whose view is a padded TextView, but does not show it; the caller calls
 * show().
 */
package com.liux.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short prompt toast, light or, in night mode, dark.
 */
public class PromptToast {

	public static Toast make(Context context, String message, boolean nightMode) {
		TextView text = new TextView(context);
		text.setText(message);
		// 12dp in pixels: at density 2.0 that is 24px at the sides and 12px at the top and bottom.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding / 2, padding, padding / 2);
		// Both backgrounds use alpha EE, so they are slightly see-through.
		text.setBackgroundColor(nightMode ? 0xEE222222 : 0xEEFFFFFF);
		text.setTextColor(nightMode ? Color.WHITE : 0xFF222222);
		Toast toast = new Toast(context);
		toast.setView(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		return toast;
	}
}
