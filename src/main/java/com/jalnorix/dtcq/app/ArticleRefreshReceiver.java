/*
 * Redraws the article list on a broadcast. Without a position extra (-1) it only refreshes;
 * otherwise it marks that row selected, which also refreshes. Nothing happens before the adapter
 * exists.
 */
package com.jalnorix.dtcq.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ArticleRefreshReceiver extends BroadcastReceiver {
final PageArticleListActivity activity;

public ArticleRefreshReceiver(PageArticleListActivity activity){
	this.activity=activity;

	
}
	@Override
	public void onReceive(Context context, Intent intent) {
		int pos = intent.getIntExtra("position", -1);
		if(activity.articleAdapter != null){
			if(pos == -1){		
				activity.articleAdapter.notifyDataSetChanged();
			}else{				
				
				activity.articleAdapter.setSelectedPosition(pos);
			}
		}
	}

}
