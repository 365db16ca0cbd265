/*
 * Handles the server reply to a check-in started by CheckinClickListener. It first closes the
 * loading dialog. On ResultCode 0 it raises the shown points, runs the fragment's check-in step,
 * marks the current user as checked in, hides the sign button and broadcasts WebCheckinMain. A
 * null reply or any other code shows an error toast instead.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

class CheckinCallback implements ResultCallback {
    final CheckinClickListener clickListener;

    CheckinCallback(CheckinClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Object data) {
        LoadingDialog.dismiss();
        UserInfoResponse response = (UserInfoResponse) data;
        if (response != null && response.ResultCode == 0) {
            Navigator.showToast(clickListener.fragment.context, "签到成功");
            // Shows the cached Point plus 10 without refetching, so 50 points display as 60;
            // userInfo itself is not changed.
            clickListener.fragment.pointsView.setText("" + (clickListener.fragment.userInfo.Point + 10));
            // checkin() opens the lucky draw and registers the WebCheckin receiver that reloads
            // user info later.
            clickListener.fragment.checkin();
            AppConfig.currentUser.HasCheckin = true;
            clickListener.fragment.signButton.setVisibility(View.GONE);

            Navigator.sendBroadcast(clickListener.fragment.context, "com.jalnorix.bbs.action.WebCheckinMain");
        } else {
            // 失败
            Navigator.showToast(clickListener.fragment.context, clickListener.fragment.getString(R.string.userinfo_sign_error));

        }
    }
}
