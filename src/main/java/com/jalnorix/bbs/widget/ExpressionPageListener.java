/*
 * Keeps ExpressionLayout.currentIndex equal to the page shown. ExpressionItemClickListener
 * multiplies that index by pageSize to find a tapped emoji, and the page dot is highlighted first.
 */
package com.jalnorix.bbs.widget;

import android.support.v4.view.ViewPager;

/**
 * Moves the picker's page dot and page index along with the pager.
 */
class ExpressionPageListener extends ViewPager.SimpleOnPageChangeListener {
    final ExpressionLayout layout;

    ExpressionPageListener(ExpressionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageSelected(int index) {
        layout.highlightPoint(index);
        layout.currentIndex = index;
    }
}
