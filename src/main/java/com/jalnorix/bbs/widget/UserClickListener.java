/*
 * Click handler that opens the user screen through Navigator with the header's context and the
 * argument 0, whichever view was clicked.
 */
package com.jalnorix.bbs.widget;

import android.view.View;

import com.jalnorix.bbs.util.Navigator;

/**
 * The header's user area opens the signed-in user's centre.
 */
class UserClickListener implements View.OnClickListener {
    final MyHeaderLayout header;

    UserClickListener(MyHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUserInfo(header.context, 0);
    }
}
