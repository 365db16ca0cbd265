package com.jalnorix.dtcq.app;

/**
 * Forwards to timeHandler; the hour check happens there.
 */
class ShopRefreshTicker implements Runnable {
		final PageClockActivity activity;

		ShopRefreshTicker(PageClockActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.timeHandler.sendEmptyMessage(0);
		}
	}
