/*
 * Keeps the emoticon panel's indicator dots and the activity's pageIndex in step with the
 * ViewPager, so EmojiItemClickListener computes indices for the page on screen.
 */
package com.jalnorix.bbs.ui;

/**
 * ReplayActivity表情面板页面变化时的监听器
 */
class ReplayPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

    final ReplayActivity activity;

    ReplayPageChangeListener(ReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        //改变表情面板底部指示点的图片
        activity.highlightPoint(index);
        activity.pageIndex = index;
    }
}
