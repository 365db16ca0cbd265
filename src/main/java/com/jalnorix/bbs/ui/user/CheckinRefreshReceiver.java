/*
 * Reloads the fragment's user info when the WebCheckin broadcast arrives.
 * UserInfoFragment.checkin() registers this receiver and onDestroy() unregisters it.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.IntentReceiver;

class CheckinRefreshReceiver implements IntentReceiver {
    final UserInfoFragment fragment;

    CheckinRefreshReceiver(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadUserInfo();
    }
}
