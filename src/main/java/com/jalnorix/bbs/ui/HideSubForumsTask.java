/*
 * Sets the sub-forum strip to GONE after the 300 ms shrink that hideSubForums starts.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

class HideSubForumsTask implements Runnable {

    final ForumInfoFragment fragment;

    HideSubForumsTask(ForumInfoFragment instance) {
        fragment = instance;
    }

    @Override
    public void run() {
        fragment.subForumScroll.setVisibility(View.GONE);
    }
}
