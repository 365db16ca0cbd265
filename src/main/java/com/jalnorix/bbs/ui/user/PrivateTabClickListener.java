/*
 * Tab click handler for MessageActivity that sets the pager to page 0 through the activity's
 * viewPager field, which must be set before any click.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

/**
 * Switches the pager to the first page.
 */
class PrivateTabClickListener implements View.OnClickListener {

    final MessageActivity activity;

    PrivateTabClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(0);
    }
}
