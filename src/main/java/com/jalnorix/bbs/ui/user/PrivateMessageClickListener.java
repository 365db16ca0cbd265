/*
 * Opens the private-message screen for the user whose profile is shown, passing userInfo as the
 * "toUser" extra. refreshUi makes the send button visible only on other users' profiles.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.view.View;

class PrivateMessageClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    PrivateMessageClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.context, MsgPrivateDetailActivity.class);
        i.putExtra("toUser", fragment.userInfo);
        fragment.startActivity(i);
    }
}
