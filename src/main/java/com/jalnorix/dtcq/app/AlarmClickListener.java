/*
 * Handles the clock page's buttons: two of them schedule a one-shot wake-up alarm that starts a
 * service after a delay worked out from two numeric fields, and four start or stop the repeating
 * checks on the activity's timeHandler and countHandler. All state, including the input fields,
 * alarmManager, the handlers, their tasks and lastClickTime, lives on the shared
 * PageClockActivity, and each handled button reports its outcome through showMessage for 5000 ms.
 */
package com.jalnorix.dtcq.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class AlarmClickListener implements View.OnClickListener {
		final PageClockActivity activity;

		AlarmClickListener(PageClockActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			String currentText = null;
			String targetText = null;
			Intent intent;
			PendingIntent pendingIntent;

			// btn_jn reads the end fields and btn_ap the start fields: the current count, then the
			// target.
			switch (v.getId()) {
			case R.id.btn_jn:
				currentText = activity.endHourInput.getText().toString();
				targetText = activity.endMinuteInput.getText().toString();
				// Blank or whitespace-only fields count as 0, so parseInt never gets an empty
				// string; any other text that is not a plain integer makes parseInt throw
				// NumberFormatException.
				if (TextUtils.isEmpty(currentText)
						|| currentText.trim().length() == 0) {
					currentText = "0";
				}
				if (TextUtils.isEmpty(targetText)
						|| targetText.trim().length() == 0) {
					targetText = "0";
				}

				int currentJn = Integer.parseInt(currentText);
				int targetJn = Integer.parseInt(targetText);
				// Each unit of difference is 5 minutes: current 3 and target 7 give 4, so the
				// alarm fires 4 × 5 = 20 minutes (1,200,000 ms) from now.
				int tempJN = targetJn - currentJn;

				if (tempJN == 0) {
					activity.showMessage(activity.getString(R.string.clockSetJnInputTimePromt), 5000);
				} else if (tempJN > 0) {
					intent = new Intent(activity.activity, JnAlarmService.class);
					// Request code 0 and no flags yield the same PendingIntent on each press, and
					// AlarmManager cancels an earlier alarm for the same PendingIntent, so
					// pressing again replaces rather than adds an alarm.
					pendingIntent = PendingIntent.getService(activity.activity,
							0, intent, 0);
					activity.alarmManager.set(
							AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + tempJN * 1000L * 60
									* 5, pendingIntent);

					activity.showMessage(activity.getString(R.string.clockSetJnStartPromt), 5000);
				} else {
					// A target below the current count schedules nothing and only shows a prompt.
					activity.showMessage(activity.getString(R.string.clockSetJnInputEndTimePromt), 5000);
				}
				break;

			case R.id.btn_ap:
				currentText = activity.startHourInput.getText().toString();
				targetText = activity.startMinuteInput.getText().toString();
				if (TextUtils.isEmpty(currentText)
						|| currentText.trim().length() == 0) {
					currentText = "0";
				}
				if (TextUtils.isEmpty(targetText)
						|| targetText.trim().length() == 0) {
					targetText = "0";
				}

				int currentAp = Integer.parseInt(currentText);
				int targetAp = Integer.parseInt(targetText);
				// Here each unit is 6 minutes: current 10 and target 12 give 2 × 6 = 12 minutes.
				int tempAP = targetAp - currentAp;

				if (tempAP == 0) {
					activity.showMessage(activity.getString(R.string.clockSetInputTimePromt), 5000);
				} else if (tempAP > 0) {
					intent = new Intent(activity.activity, ApAlarmService.class);
					pendingIntent = PendingIntent.getService(activity.activity,
							0, intent, 0);
					activity.alarmManager.set(
							AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + tempAP * 1000L * 60
									* 6, pendingIntent);

					activity.showMessage(activity.getString(R.string.clockSetApStartPromt), 5000);
				} else {
					activity.showMessage(activity.getString(R.string.clockSetInputEndTimePromt), 5000);
				}
				break;

			case R.id.btn_time_start:
				// The first check runs 600,000 ms (10 minutes) after the press.
				activity.timeHandler.postDelayed(activity.timeTask, 600000);
				activity.showMessage(activity.getString(R.string.clockSetTimeStartPromt), 5000);
				break;
			case R.id.btn_time_stop:
				// removeCallbacks drops only pending posts of timeTask; a message already queued
				// on the handler still runs.
				activity.timeHandler.removeCallbacks(activity.timeTask);
				activity.showMessage(activity.getString(R.string.clockSetTimeStopPromt), 5000);
				break;
			case R.id.btn_box_start:
				// BoxCheckHandler measures its two-day limit from this timestamp.
				activity.lastClickTime = System.currentTimeMillis();
				// The first box check runs one hour after the press.
				activity.countHandler.postDelayed(activity.countTask, 1000 * 60 * 60);
				activity.showMessage(activity.getString(R.string.clockSetBoxStartPromt), 5000);
				break;
			case R.id.btn_box_stop:
				activity.countHandler.removeCallbacks(activity.countTask);
				activity.showMessage(activity.getString(R.string.clockSetBoxStopPromt), 5000);
				break;
			}
		}
	}
