/*
 * Shows a new CustomDialog over the clock page each time the help view is tapped.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class ClockHelpClickListener implements View.OnClickListener {
		final PageClockActivity activity;

		ClockHelpClickListener(PageClockActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			new CustomDialog(activity.activity).show();
		}
	}
