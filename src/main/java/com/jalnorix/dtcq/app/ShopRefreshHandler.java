/*
 * Checks the hour on each message: at 9, 12, 18 or 21 o'clock local time it starts
 * ShopRefreshAlarmService and removes the pending timeTask, ending the periodic checks until the
 * start button is pressed again.
 */
package com.jalnorix.dtcq.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

class ShopRefreshHandler extends Handler {
		final PageClockActivity activity;

		ShopRefreshHandler(PageClockActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			if (hour == 9 || hour == 12 || hour == 18 || hour == 21) {
				activity.startService(new Intent(activity.activity, ShopRefreshAlarmService.class));
				activity.timeHandler.removeCallbacks(activity.timeTask);
			}
		}
	}
