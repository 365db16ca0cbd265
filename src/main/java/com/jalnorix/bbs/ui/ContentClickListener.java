/*
 * Changes only expressionLayout's visibility on any click; it does not itself show the keyboard.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

/**
 * Tapping the text brings the keyboard back in place of the emoji panel.
 */
class ContentClickListener implements View.OnClickListener {
    final ForumPublishActivity activity;

    ContentClickListener(ForumPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expressionLayout.setVisibility(View.GONE);
    }
}
