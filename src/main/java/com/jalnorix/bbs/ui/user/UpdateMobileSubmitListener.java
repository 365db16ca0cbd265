/*
 * Handles the bind-mobile button. It validates the number and code together and then sends the
 * bind request.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtil;

class UpdateMobileSubmitListener implements View.OnClickListener {
    final UpdateMobileActivity activity;

    UpdateMobileSubmitListener(UpdateMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mobileTip.setVisibility(View.GONE);
        activity.codeTip.setVisibility(View.GONE);

        String mobile = activity.mobileEdit.getText().toString();
        String code = activity.codeEdit.getText().toString();

        if (!activity.validateMobileAndCode(mobile, code)) {
            ToastUtil.show(activity.context, "请将手机信息填写完整");
            return;
        }

        LoadingDialog.show(activity.context);
        // The number read at submit time is passed to the callback. The result therefore reports
        // the number that was sent, even if the field is edited while the request is in flight.
        activity.request.bindPhone(mobile, code, new UpdateMobileVerifyCallback(this, mobile));
    }
}
