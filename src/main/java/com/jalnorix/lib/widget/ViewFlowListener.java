package com.jalnorix.lib.widget;

import android.view.View;

/**
 * Told by a ViewFlow when another page comes to the front.
 */
public interface ViewFlowListener {

    /**
     * @param view     the page now in front
     * @param position its adapter position
     */
    void onSwitched(View view, int position);
}
