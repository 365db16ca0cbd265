/*
 * Animation listener that clears sidebarVisible when its animation starts; when it ends, it hides
 * the content layout with GONE so the layout takes no space, and sets sidebarVisible back to true.
 */
package com.jalnorix.dtcq.app;

import android.view.View;
import android.view.animation.Animation;

class HomeFadeOutListener implements Animation.AnimationListener {
	final HomeActivity activity;
	HomeFadeOutListener(HomeActivity activity) { 
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		if (this.activity.contentLayout != null) {
			this.activity.contentLayout.setVisibility(View.GONE);
		}
	    this.activity.sidebarVisible = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.activity.sidebarVisible = false;
	}
}
