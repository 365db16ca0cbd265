/*
 * On click, sends the sliding menu back to the content view if the menu is showing, then sets the
 * static menuOpen flag to true in either case.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class HomeDrawerClickListener implements View.OnClickListener {
	final HomeActivity activity;
	HomeDrawerClickListener(HomeActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View v)
	{
		if(activity.slidingMenu.isMenuShowing())
			activity.slidingMenu.showContent();
		HomeActivity.menuOpen = true;
	}
}
