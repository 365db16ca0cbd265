/*
 * ChangeListener for the header that splits incoming changes by their data. A non-negative Integer
 * updates only the unread badge; anything else redraws the login and user areas from
 * AppConfig.loggedIn.
 */
package com.jalnorix.bbs.widget;

import android.view.View;

import com.jalnorix.bbs.util.AppConfig;

/**
 * Redraws the header when the signed-in user changes (no data, or the count -1 that logout sends)
 * or the unread count changes (the count as data).
 */
class UserInfoCallback implements com.jalnorix.bbs.http.callback.ChangeListener {
    final MyHeaderLayout header;

    UserInfoCallback(MyHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onChange(Object data) {
        if (data instanceof Integer && (Integer) data >= 0) {
            int count = (Integer) data;
            // A count of 0 hides the badge, but its text is still set.
            header.msgLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            header.msgCountView.setText(count + "");
            return;
        }
        if (AppConfig.loggedIn) {
            header.loginView.setVisibility(View.GONE);
            header.userLayout.setVisibility(View.VISIBLE);
            header.userLayout.setOnClickListener(header.userClickListener);
        } else {
            header.loginView.setVisibility(View.VISIBLE);
            header.userLayout.setVisibility(View.GONE);
            // When signed out, the badge is hidden whatever count it last showed.
            header.msgLayout.setVisibility(View.GONE);
            header.loginView.setOnClickListener(header.loginClickListener);
        }
    }
}
