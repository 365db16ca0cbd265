/*
 * Handles the get-code button. After the mobile number passes validation, it starts the countdown
 * timer and requests a verification code.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtil;

import java.util.Timer;

class UpdateMobileSendCodeListener implements View.OnClickListener {
    final UpdateMobileActivity activity;

    UpdateMobileSendCodeListener(UpdateMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mobileTip.setVisibility(View.GONE);
        activity.codeTip.setVisibility(View.GONE);

        String mobile = activity.mobileEdit.getText().toString();
        if (!activity.validateMobile(mobile)) {
            ToastUtil.show(activity.context, "请将手机信息填写完整");
            return;
        }

        // The Timer is stored on the activity so that the countdown handler can cancel it and
        // clear it when time runs out.
        activity.countdownTimer = new Timer();
        // Zero delay means the first tick runs at once, and then one tick runs every
        // intervalMillis. The countdown runs whether or not the code request later succeeds.
        activity.countdownTimer.scheduleAtFixedRate(new CountdownTimerTask(this), 0, activity.intervalMillis);
        LoadingDialog.show(activity.context);
        activity.request.sendPhoneCode(mobile, new SendCodeCallback(this));
    }

}
