/*
 * Handles the change-password response. ResultCode 0 refreshes the session and opens the user-info
 * screen; any other code shows the server's description, and null shows a generic failure message.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PreferenceUtil;

class UpdateMimaResponseCallback implements ResultCallback {
    final UpdateMimaActivity activity;

    UpdateMimaResponseCallback(UpdateMimaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        LoadingDialog.dismiss();
        UserInfoResponse resp = (UserInfoResponse) result;
        if (resp != null) {
            if (resp.ResultCode == 0) {
                // Unlike registration, only the nickname is saved to preferences. The new access
                // key is kept only in memory as the session token.
                PreferenceUtil.getInstance(activity.context).put("loginUserName", resp.Nickname);

                Navigator.showToast(activity.context, "修改成功");

                AppConfig.sessionToken = resp.AccessKey;
                AppConfig.loggedIn = true;
                AppConfig.activityHelper.switchTab(0);
                AppConfig.activityHelper.refresh();

                // The screen is finished first, and then the user-info screen is opened from its
                // context.
                activity.finish();
                Navigator.openUserInfo(activity.context, 0);
            } else {
                Navigator.showToast(activity.context, resp.ResultDescripts);
            }

        } else {
            Navigator.showToast(activity.context, "修改失败，请检查是否网络原因");
        }
    }
}
