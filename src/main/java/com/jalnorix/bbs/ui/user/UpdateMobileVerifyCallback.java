/*
 * Ends a bind-mobile request. It dismisses the loading dialog and shows the server's description,
 * or a network error when no response came back.
 */
package com.jalnorix.bbs.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.GeneralResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtil;

class UpdateMobileVerifyCallback implements ResultCallback{
    final UpdateMobileSubmitListener parent;
    final String mobile;
    UpdateMobileVerifyCallback(UpdateMobileSubmitListener parent, String mobile) {
        this.parent = parent;
        this.mobile = mobile;
    }

    @Override
    public void onResult(Object result) {
        LoadingDialog.dismiss();
        GeneralResponse resp = (GeneralResponse) result;
        if (resp != null) {
            ToastUtil.show(parent.activity.context, resp.ResultDescripts);
            // Only ResultCode 0 closes the screen. It first sets RESULT_OK with the bound number
            // under the extra key mobile, so the calling screen can read it. Any other code leaves
            // the screen open for another try.
            if (resp.ResultCode == 0) {
                Intent intent = new Intent();
                intent.putExtra("mobile", mobile);
                parent.activity.setResult(Activity.RESULT_OK, intent);
                parent.activity.finish();
            }

        } else {
            ToastUtil.showNetworkError(parent.activity.context);
        }
    }
}
