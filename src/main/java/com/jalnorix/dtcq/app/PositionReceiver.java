/*
 * Receives broadcasts carrying a row position and updates the activity's list. With a position it
 * highlights that row through setSelectedPosition, and without one (-1) it only redraws. Nothing
 * happens while the activity has no adapter.
 */
package com.jalnorix.dtcq.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PositionReceiver extends BroadcastReceiver {
	final PageVideoListActivity activity;

	public PositionReceiver(PageVideoListActivity activity) {
		super();
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("position", -1);
		if (activity.adapter != null)
			if (position == -1)
				activity.adapter.notifyDataSetChanged();
			else
				activity.adapter.setSelectedPosition(position);
	}
}
