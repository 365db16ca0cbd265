/*
 * Flips the stored show_float_view_settings flag when the toggle row is tapped, and redraws the
 * indicator for the new value. If the flag was false, the indicator shows unchecked and true is
 * stored; if it was true, it shows checked and false is stored. commit writes synchronously.
 */
package com.jalnorix.dtcq.app;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

class FloatViewToggleListener implements View.OnClickListener {
		final FloatViewSettingsActivity activity;

		 FloatViewToggleListener(FloatViewSettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (null != activity.prefs && null != activity.floatViewImage) {
				boolean noLongerDisplayView = 
						!activity.prefs.
						getBoolean("show_float_view_settings",false);

					if (!noLongerDisplayView) {
						activity.floatViewImage.setBackgroundResource(R.drawable.checked);
					} else {
						activity.floatViewImage.setBackgroundResource(R.drawable.unchecked);
					}

					SharedPreferences.Editor editor = activity.prefs.edit();
					Log.e("mNoLongerDisplayView",noLongerDisplayView+"");
					editor.putBoolean("show_float_view_settings",
							noLongerDisplayView);
					editor.commit();
					
				}
		}
	}
