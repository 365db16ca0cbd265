/*
 * Relays an account-change broadcast to its ForumInfoFragment by calling loadForumInfo.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.IntentReceiver;

/**
 * After a login, logout or registration the board reloads its info, so the clock and publish
 * buttons follow the user's rights.
 */
class LoginReceiverCallback implements IntentReceiver {
    final ForumInfoFragment fragment;

    LoginReceiverCallback(ForumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both the context and the intent are unused, so any broadcast this receiver gets causes
        // the same reload.
        fragment.loadForumInfo();
    }
}
