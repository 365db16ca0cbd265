/*
 * Finishes the hosting activity when the view is clicked. It holds either an activity or a
 * fragment, and for a fragment it looks up the activity only at click time.
 */
package com.jalnorix.bbs.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
    final Activity activity;
    final Fragment fragment;

    BackClickListener(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /** For a fragment, whose activity is known only once it is attached. */
    BackClickListener(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Exactly one field is non-null, depending on which constructor ran. The fragment path needs
     * the fragment to be attached when the click happens.
     */
    @Override
    public void onClick(View v) {
        (activity != null ? activity : fragment.getActivity()).finish();
    }
}
