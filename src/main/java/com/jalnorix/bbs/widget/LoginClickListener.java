/*
 * Click handler that opens the login screen through Navigator, using the context of the header it
 * was built with.
 */
package com.jalnorix.bbs.widget;

import android.view.View;

import com.jalnorix.bbs.util.Navigator;

/**
 * The header's login text opens the login screen.
 */
class LoginClickListener implements View.OnClickListener {
    final MyHeaderLayout header;

    LoginClickListener(MyHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        Navigator.openLogin(header.context);
    }
}
