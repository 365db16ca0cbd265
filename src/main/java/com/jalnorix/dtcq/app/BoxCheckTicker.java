package com.jalnorix.dtcq.app;

/**
 * Forwards to countHandler, which does the two-day check, and checks again an hour later.
 */
class BoxCheckTicker implements Runnable {
		final PageClockActivity activity;

		BoxCheckTicker(PageClockActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.countHandler.sendEmptyMessage(0);
			activity.countHandler.postDelayed(this, 1000 * 60 * 60);
		}
	}
