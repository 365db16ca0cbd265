/*
 * When its intent arrives, dismisses the loading dialog and clears the init flag both on the
 * BbsActivity and in the "isInitBbsData" preference, so the flag also reads false on later
 * launches.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.IntentReceiver;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PreferenceUtil;

class InitDataReceiver implements IntentReceiver {
    final BbsActivity activity;

    InitDataReceiver(BbsActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        LoadingDialog.dismiss();
        this.activity.initBbsData = false;
        PreferenceUtil.getInstance(context).putBoolean("isInitBbsData", false);
    }
}
