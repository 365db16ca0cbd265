/*
 * Runs one countdown tick per message on the handler's looper thread. Each tick updates the
 * activity's shared countdown fields and swaps the get-code button for a remaining-seconds tip
 * until time runs out.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnorix.bbs.R;

class CountdownHandler extends Handler {
    final UpdateMobileActivity activity;

    CountdownHandler(UpdateMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The timer's first run has zero delay, so the display starts one step below full. For
        // example, with countdownSeconds 60 and intervalMillis 1000, the first tick shows 59.
        activity.countdownMillis -= activity.intervalMillis;
        if (activity.countdownMillis <= 0) {
            activity.countdownTimer.cancel();
            activity.countdownTimer = null;
            activity.getCodeButton.setVisibility(View.VISIBLE);
            activity.getCodeResultTip.setVisibility(View.GONE);
            // Restores the full length so the next send counts down from the start again.
            activity.countdownMillis = activity.countdownSeconds * activity.intervalMillis;
        } else {
            activity.getCodeButton.setVisibility(View.GONE);
            activity.getCodeResultTip.setVisibility(View.VISIBLE);
            activity.getCodeResultTip.setText(String.format(activity.context.getString(R.string.bangding_get_yanzhengma_res), activity.countdownMillis / activity.intervalMillis));
        }
    }
}
