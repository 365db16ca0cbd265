/*
 * Lowers the unread count on the profile screen when the UserMsgRead broadcast arrives. It uses
 * the broadcast's "reducedCount" string extra and pushes the new total to the app badge.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.http.callback.IntentReceiver;
import com.jalnorix.bbs.util.AppConfig;

class MessageReadReceiver implements IntentReceiver {
    final UserInfoFragment fragment;

    MessageReadReceiver(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reduceCount = intent.getStringExtra("reducedCount");
        // The current count comes from the text shown in msgCountView, not from userInfo.
        int msgCount = Integer.parseInt(fragment.msgCountView.getText().toString());
        if (msgCount != 0) {
            // Example: with 5 shown, a reduction of 2 shows 3; a reduction of 5 shows 0 and hides
            // the row; a reduction of 7 returns with nothing changed. A shown 0 skips everything.
            if (msgCount > Integer.parseInt(reduceCount)) {
                fragment.msgCountView.setText(msgCount - Integer.parseInt(reduceCount) + "");
            } else if (msgCount == Integer.parseInt(reduceCount)) {
                fragment.msgCountView.setText("0");
                fragment.msgLayout.setVisibility(View.GONE);
            } else {
                return;
            }
            // The branches above keep this difference at zero or more.
            AppConfig.activityHelper.setUnreadCount((msgCount - Integer.parseInt(reduceCount)));
            AppConfig.activityHelper.updateBadge();
        }

    }
}
