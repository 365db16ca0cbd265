/*
 * Indeterminate, so the bar spins without a progress value; callers set the message.
 */
package com.liux.app.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning "loading" dialog with a message.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setIndeterminate(true);
	}
}
