/*
 * Tab click handler for MessageActivity that reads the activity's viewPager on each click, so that
 * field must be set before the tab is tapped.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

/**
 * Switches the pager to page 1. MessageTabPageChangeListener highlights the system tab line for
 * that page.
 */
class SystemTabClickListener implements View.OnClickListener {

    final MessageActivity activity;

    SystemTabClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
