/*
 * Redraws the favorites list on a broadcast. Without a position extra (-1) it only refreshes;
 * otherwise it marks that row selected, which also refreshes. Nothing happens while collectAdapter
 * is null.
 */
package com.jalnorix.dtcq.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CollectRefreshReceiver extends BroadcastReceiver {
final PageCollectListActivity activity;

public CollectRefreshReceiver(PageCollectListActivity activity) {
	this.activity = activity;
}

	@Override
	public void onReceive(Context context, Intent intent) {
		int pos = intent.getIntExtra("position", -1);
		if(pos == -1){
			if(activity.collectAdapter != null){
				activity.collectAdapter.notifyDataSetChanged();
			}
		}else{
			if(activity.collectAdapter != null){
				activity.collectAdapter.setSelectedPosition(pos);
			}
		}		
	}
}
