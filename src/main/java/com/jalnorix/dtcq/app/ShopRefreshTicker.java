package com.jalnorix.dtcq.app;

/**
 * Forwards to timeHandler, where the hour check happens, and checks again 10 minutes later.
 */
class ShopRefreshTicker implements Runnable {
		final PageClockActivity activity;

		ShopRefreshTicker(PageClockActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.timeHandler.sendEmptyMessage(0);
			activity.timeHandler.postDelayed(this, 600000);
		}
	}
