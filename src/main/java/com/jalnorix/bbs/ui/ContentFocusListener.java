/*
 * Reacts to the content field's focus: gaining it shows expressionButton, and losing it hides both
 * the button and the emoji panel.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

/**
 * The emoji button is offered only while the content has the focus.
 */
class ContentFocusListener implements View.OnFocusChangeListener {
    final ForumPublishActivity activity;

    ContentFocusListener(ForumPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.expressionButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // The panel is closed on focus loss so it does not stay open after its button is hidden.
        if (!hasFocus)
            activity.expressionLayout.setVisibility(View.GONE);
    }
}
