/*
 * Sends the user to the system app-details screen through
 * FloatViewSettingsActivity.openAppDetailSettings when pressed.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener{
		final FloatViewSettingsActivity activity;

		OpenSettingsClickListener(FloatViewSettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
           activity.openAppDetailSettings();
		}
	}
