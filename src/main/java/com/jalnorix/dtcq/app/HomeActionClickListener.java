/*
 * Routes a click on any view it is set on to the home activity's slideOutMenu.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener {
	final HomeActivity activity ;
	HomeActionClickListener(HomeActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View v)
	{
		activity.slideOutMenu();
	}
}
