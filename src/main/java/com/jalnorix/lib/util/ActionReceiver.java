/*
 * Adapts the IntentReceiver callback to Android's BroadcastReceiver so ToastUtil.registerReceiver
 * can register it. Every broadcast is forwarded unchanged with its context.
 */
package com.jalnorix.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.IntentReceiver;

/**
 * A broadcast receiver that hands each broadcast to an IntentReceiver.
 */
public class ActionReceiver extends BroadcastReceiver {
    private final IntentReceiver receiver;

    public ActionReceiver(IntentReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on the main thread, since ToastUtil registers it without a Handler.
        receiver.onReceive(context, intent);
    }
}
