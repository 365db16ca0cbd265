/*
 * Takes the same parameters as BroadcastReceiver.onReceive but is an interface, so any class can
 * implement it without extending BroadcastReceiver.
 */
package com.jalnorix.bbs.http.callback;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcasts of one action, registered through ToastUtil.registerReceiver.
 */
public interface IntentReceiver {
    void onReceive(Context context, Intent intent);
}
