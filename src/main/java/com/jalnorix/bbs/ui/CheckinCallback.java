/*
 * Handles the check-in result for MainForumFragment and always dismisses the loading dialog that
 * performCheckin showed. On a non-null response with ResultCode 0 it marks the current user as
 * checked in, hides the sign button and notifies the check-in change. Anything else, including a
 * null response, shows the sign-error string.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

class CheckinCallback implements ResultCallback {
    final MainForumFragment fragment;

    CheckinCallback(MainForumFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(Object result) {
        LoadingDialog.dismiss();
        UserInfoResponse resp = (UserInfoResponse) result;
        if ((resp != null) && (resp.ResultCode == 0)) {
            Navigator.showToast(this.fragment.context, "签到成功");
            AppConfig.currentUser.HasCheckin = true;
            this.fragment.signButton.setVisibility(View.GONE);
            Navigator.notifyCheckinChanged(this.fragment.context);
        } else {
            Navigator.showToast(this.fragment.context, this.fragment.getString(R.string.userinfo_sign_error));
        }
    }
}
