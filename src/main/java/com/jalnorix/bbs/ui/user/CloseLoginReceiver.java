/*
 * Finishes the login screen that the given register listener belongs to when the CloseLogin intent
 * it was registered for arrives.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.IntentReceiver;

class CloseLoginReceiver implements IntentReceiver {

    final RegisterClickListener listener;

    CloseLoginReceiver(RegisterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.listener.activity.finish();
    }
}
