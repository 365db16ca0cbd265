/*
 * ChildGestureListener calls it with the first child under the tap.
 */
package com.jalnorix.bbs.widget;

import android.view.View;

/**
 * Told which child of a HitChildLinearLayout was tapped.
 */
public interface OnChildClickListener {
    void onChildClick(View child);
}
