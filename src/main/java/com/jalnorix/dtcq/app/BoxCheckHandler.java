/*
 * Checks the box timer on each message: once two days (172,800,000 ms) have passed since the box
 * start button stamped lastClickTime, it starts BoxAlarmService and cancels the pending hourly
 * countTask.
 */
package com.jalnorix.dtcq.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class BoxCheckHandler extends Handler {
		final PageClockActivity activity;

		BoxCheckHandler(PageClockActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			long tempTime = System.currentTimeMillis() - activity.lastClickTime;
			// 超过时间之后，两天
			if (tempTime >= 1000 * 60 * 60 * 24 * 2) {
				activity.startService(new Intent(activity.activity, BoxAlarmService.class));
				activity.countHandler.removeCallbacks(activity.countTask);
			}
		}
	}
