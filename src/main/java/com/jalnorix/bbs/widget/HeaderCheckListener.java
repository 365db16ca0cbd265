/*
 * Radio group listener that turns the header's checked tab into a left-or-right flag: rb_one gives
 * true and rb_two gives false.
 */
package com.jalnorix.bbs.widget;

import android.widget.RadioGroup;

import com.jalnorix.bbs.R;

/**
 * Forwards the header's tab change to the screen's OnHeaderCheckListener.
 */
class HeaderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyHeaderLayout header;
    final OnHeaderCheckListener listener;

    HeaderCheckListener(MyHeaderLayout header, OnHeaderCheckListener listener) {
        this.header = header;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as the -1 a cleared group reports, is dropped without telling the
        // screen.
        if (checkedId == R.id.rb_one || checkedId == R.id.rb_two)
            listener.onCheck(checkedId == R.id.rb_one);
    }
}
