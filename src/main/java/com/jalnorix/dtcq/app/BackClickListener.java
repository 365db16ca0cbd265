/*
 * Closes the float-view settings screen by finishing the activity when the back image is tapped.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class BackClickListener implements View.OnClickListener {
		final FloatViewSettingsActivity activity;

		 BackClickListener(FloatViewSettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
           activity.finish();
		}
	}
