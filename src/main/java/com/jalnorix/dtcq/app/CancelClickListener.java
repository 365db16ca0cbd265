/*
 * Closes the float-view settings screen by finishing the activity when cancel is pressed.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
		final FloatViewSettingsActivity activity;

		CancelClickListener(FloatViewSettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
           activity.finish();
		}
	}
