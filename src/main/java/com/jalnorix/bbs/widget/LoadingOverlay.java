/*
 * ProgressBar that spins without a known amount, set up in its only constructor, which takes just
 * a context.
 */
package com.jalnorix.bbs.widget;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner BaseActivity lays over its screen while it loads.
 */
public class LoadingOverlay extends ProgressBar {
    public LoadingOverlay(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
