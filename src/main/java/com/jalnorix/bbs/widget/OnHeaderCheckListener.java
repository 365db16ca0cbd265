/*
 * HeaderCheckListener calls it with true for rb_one and false for rb_two.
 */
package com.jalnorix.bbs.widget;

/**
 * Told which of the header's two tabs was checked.
 */
public interface OnHeaderCheckListener {
    void onCheck(boolean isLeft);
}
