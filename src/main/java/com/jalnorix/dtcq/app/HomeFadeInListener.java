/*
 * Animation listener that clears the home activity's sidebarVisible flag while an animation runs;
 * when it ends, it shows the content layout, if there is one, and sets the flag again.
 */
package com.jalnorix.dtcq.app;

import android.view.View;
import android.view.animation.Animation;

class HomeFadeInListener implements Animation.AnimationListener {
	final HomeActivity activity;
	HomeFadeInListener(HomeActivity activity) { 
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		if (activity.contentLayout != null) {
			activity.contentLayout.setVisibility(View.VISIBLE);
		}
		activity.sidebarVisible = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.sidebarVisible = false;
	}
}
