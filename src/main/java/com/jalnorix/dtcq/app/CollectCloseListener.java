/*
 * Closes the favorites page by finishing PageCollectListActivity when tapped.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class CollectCloseListener implements View.OnClickListener {
		final PageCollectListActivity activity;

		CollectCloseListener(PageCollectListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
