/*
 * Gives a touched view focus on press or release if it does not already have it, then returns
 * false so the view's own touch handling still runs.
 */
package com.jalnorix.bbs.ui.user;

import android.view.MotionEvent;
import android.view.View;

/**
 * 用户点击页面后，让页面拿到焦点
 */

class CenterWebTouchListener implements View.OnTouchListener {
    final CenterWebCenterActivity activity;

    CenterWebTouchListener(CenterWebCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // The hasFocus check skips a second request when both the down and up events of
                // one tap arrive.
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }

        return false;
    }
}
