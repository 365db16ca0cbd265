/*
 * A ViewPager subclass that adds only the constructor used when inflating layouts.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The app's ViewPager, declared in layouts (the message screen's two tabs).
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
