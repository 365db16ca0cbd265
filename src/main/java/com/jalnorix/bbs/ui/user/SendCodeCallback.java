/*
 * Ends a send-code request by dismissing the loading dialog. It then shows the server's
 * description whatever the result code, or a network error when no response came back.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.GeneralResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtil;

class SendCodeCallback implements ResultCallback {
    final UpdateMobileSendCodeListener parent;

    SendCodeCallback(UpdateMobileSendCodeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        LoadingDialog.dismiss();
        GeneralResponse resp = (GeneralResponse) result;
        if (resp != null) {
            // The countdown was started before this request, so it keeps running whether or not
            // the code was sent.
            ToastUtil.show(parent.activity.context, resp.ResultDescripts);
        } else {
            ToastUtil.showNetworkError(parent.activity.context);
        }
    }
}
