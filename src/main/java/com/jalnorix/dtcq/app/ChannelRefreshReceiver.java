/*
 * Reacts to the channel-refresh broadcast by redrawing the home fragment's article list or moving
 * its selected row.
 */
package com.jalnorix.dtcq.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChannelRefreshReceiver extends BroadcastReceiver {

	final HomeFragment fragment;

	public ChannelRefreshReceiver(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("position", -1);
		if (fragment.listAdapter != null) {
			// A missing position extra reads as -1, which means redraw every row instead of
			// selecting one.
			if (position==-1) {
				fragment.listAdapter.notifyDataSetChanged();
			}else{
				fragment.listAdapter.setSelectedPosition(position);
			}
		}
	}

}
