/*
 * Toggles on expressionLayout's current visibility and uses ToastUtil's soft-input helpers on
 * contentEdit.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.lib.util.ToastUtil;

/**
 * Shows or hides the emoji panel; the panel and the keyboard replace each other.
 */
class ExpressionClickListener implements View.OnClickListener {
    final ForumPublishActivity activity;

    ExpressionClickListener(ForumPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.expressionLayout.getVisibility() == View.VISIBLE) {
            // Hide the panel first, then show the keyboard; the other branch hides the keyboard
            // before showing the panel, so the two are never shown together by this listener.
            activity.expressionLayout.setVisibility(View.GONE);
            ToastUtil.showSoftInput(activity.context, activity.contentEdit);
        } else {
            ToastUtil.hideSoftInput(activity.context, activity.contentEdit);
            activity.expressionLayout.setVisibility(View.VISIBLE);
        }
    }
}
