package com.jalnorix.bbs.ui.user;

import android.view.View;

/**
 * Switches the pager to the first page.
 */
class MessageTabClickListener2 implements View.OnClickListener {

    final MessageActivity activity;

    MessageTabClickListener2(MessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(0);
    }
}
