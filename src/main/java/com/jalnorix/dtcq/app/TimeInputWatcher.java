package com.jalnorix.dtcq.app;

import android.text.Editable;
import android.text.TextWatcher;

class TimeInputWatcher implements TextWatcher {
		final PageClockActivity activity;

		TimeInputWatcher(PageClockActivity activity) {
			this.activity = activity;
		}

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
			// Text is trimmed first; isNumeric decides what counts, including empty text.
			boolean startJnHour = activity.isNumeric(activity.startHourInput.getText()
					.toString().trim());
			// Stops at the first failing field and offers a dialog that clears it. Each further
			// change can open another dialog.
			if (!startJnHour) {
				new ClearInputDialog(activity.activity, activity.startHourInput).show();
				return;
			}

			boolean startJnMinute = activity.isNumeric(activity.startMinuteInput.getText()
					.toString().trim());
			if (!startJnMinute) {
				new ClearInputDialog(activity.activity, activity.startMinuteInput).show();
				return;
			}

			boolean endJnHour = activity.isNumeric(activity.endHourInput.getText().toString()
					.trim());
			if (!endJnHour) {
				new ClearInputDialog(activity.activity, activity.endHourInput).show();
				return;
			}

			boolean endJnMinute = activity.isNumeric(activity.endMinuteInput.getText().toString()
					.trim());
			if (!endJnMinute) {
				new ClearInputDialog(activity.activity, activity.endMinuteInput).show();
			}
		}
	}
