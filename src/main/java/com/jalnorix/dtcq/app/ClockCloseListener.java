/*
 * Closes the clock page by finishing PageClockActivity when its close view is tapped.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class ClockCloseListener implements View.OnClickListener {
		final PageClockActivity activity;

		ClockCloseListener(PageClockActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			activity.finish();
		}
	}
