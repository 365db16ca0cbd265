/*
 * Builds a centred dialog from the custom_dialog layout with the MyDialog style, closing on
 * outside touches and leaving the screen behind it undimmed.
 */
package com.jalnorix.dtcq.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

public class CustomDialog extends Dialog{
	private Context context = null;

	public CustomDialog(Context context) {
		super(context,R.style.MyDialog);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.setContentView(inflater.inflate(R.layout.custom_dialog, null));
		this.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams windowParams = this.getWindow()
				.getAttributes();
		windowParams.gravity = Gravity.CENTER;
		// A dim of 0.0 leaves the content behind unchanged, and alpha 1.0 keeps the dialog fully
		// opaque.
		windowParams.dimAmount = 0.0f;
		windowParams.alpha = 1.0f;
		// The edited attributes take effect only once written back to the window.
		this.getWindow().setAttributes(windowParams);
	}

}
