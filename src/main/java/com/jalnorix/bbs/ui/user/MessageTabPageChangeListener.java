/*
 * Keeps the two tab underlines of MessageActivity in step with the ViewPager. The selected page's
 * line gets the highlight colour and the other line gets the background colour.
 */
package com.jalnorix.bbs.ui.user;

import android.support.v4.view.ViewPager;

class MessageTabPageChangeListener implements ViewPager.OnPageChangeListener {

    final MessageActivity activity;

    MessageTabPageChangeListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; any other position leaves both lines as they were.
        switch (position) {
            case 0:
                activity.privateTabLine.setBackgroundColor(0xff3e8bc3);
                activity.systemTabLine.setBackgroundColor(0xffeff3f4);
                break;
            case 1:
                activity.privateTabLine.setBackgroundColor(0xffeff3f4);
                activity.systemTabLine.setBackgroundColor(0xff3e8bc3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
    }
}
