/*
 * Handles the server reply to a profile edit. The loading dialog is always dismissed first. On
 * ResultCode 0 the screen closes with RESULT_OK and an isEdited extra; otherwise only a toast is
 * shown and the screen stays open.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtil;

class EditUserInfoCallback implements ResultCallback {

    final EditUserInfoActivity activity;

    EditUserInfoCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        LoadingDialog.dismiss();
        UserInfoResponse response = (UserInfoResponse)result;
        // A null response gets the generic error toast, while a non-zero ResultCode shows the
        // server's ResultDescripts text instead.
        if(response != null) {
            if(response.ResultCode == 0) {
                ToastUtil.show(this.activity.activityContext, "修改成功");
                this.activity.edited = true;
                Intent intent = new Intent();
                intent.putExtra("isEdited", this.activity.edited);
                // The caller reads isEdited from this intent.
                this.activity.setResult(EditUserInfoActivity.RESULT_OK, intent);
                this.activity.finish();
            } else {
                ToastUtil.show(this.activity.activityContext, response.ResultDescripts);
            }
        } else {
            ToastUtil.showError(this.activity.activityContext);
        }

    }
}
