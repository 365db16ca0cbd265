/*
 * Puts a view back in its place, fully opaque and visible, whatever translation or fade it had
 * before.
 */
package com.jalnorix.lib.util;

import android.view.View;

/**
 * Prepares a view that is added over a scrolled layout.
 */
public class ViewHelper {

    /** Shows the view unmoved and opaque. */
    public static void initView(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }
}
