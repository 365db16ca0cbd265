/*
 * Checks the clock page's four time fields on each text change it receives, in a fixed order:
 * start hour, start minute, end hour, end minute. The first field that fails activity.isNumeric
 * gets a ClearInputDialog offering to empty it. Only one dialog opens per change, because checking
 * stops at the first failure.
 */
package com.jalnorix.dtcq.app;

import android.text.Editable;
import android.text.TextWatcher;

class TimeInputWatcher implements TextWatcher {
		final PageClockActivity activity;

		TimeInputWatcher(PageClockActivity activity) {
			this.activity = activity;
		}

		/**
		 * Only onTextChanged does any work; the other two callbacks are required by TextWatcher.
		 */
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Each field is trimmed before the check, so surrounding spaces do not make it fail.
			boolean startHourValid = activity.isNumeric(activity.startHourInput.getText()
					.toString().trim());
			if (!startHourValid) {
				new ClearInputDialog(activity.activity, activity.startHourInput).show();
				// Returning here keeps the later fields unchecked until this one passes.
				return;
			}

			boolean startMinuteValid = activity.isNumeric(activity.startMinuteInput.getText()
					.toString().trim());
			if (!startMinuteValid) {
				new ClearInputDialog(activity.activity, activity.startMinuteInput).show();
				return;
			}

			boolean endHourValid = activity.isNumeric(activity.endHourInput.getText().toString()
					.trim());
			if (!endHourValid) {
				new ClearInputDialog(activity.activity, activity.endHourInput).show();
				return;
			}

			boolean endMinuteValid = activity.isNumeric(activity.endMinuteInput.getText().toString()
					.trim());
			if (!endMinuteValid) {
				new ClearInputDialog(activity.activity, activity.endMinuteInput).show();
			}
		}
	}
