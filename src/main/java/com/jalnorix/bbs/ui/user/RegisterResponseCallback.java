/*
 * Handles the registration response. ResultCode 0 means success; any other code shows the server's
 * description, and a null response shows a network error.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PreferenceUtil;
import com.jalnorix.lib.util.StringUtils;

class RegisterResponseCallback implements ResultCallback {
    final RegisterActivity activity;

    RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        UserInfoResponse resp = (UserInfoResponse) result;
        // Dismissed first so that the loading dialog closes on every outcome, success, failure or
        // no response.
        LoadingDialog.dismiss();
        if (resp != null) {
            if (resp.ResultCode == 0) {
                // Both the nickname and the access key are saved to preferences. The key is also
                // set as the in-memory session token below, and the user is marked as logged in.
                PreferenceUtil.getInstance(activity.context).put("loginUserName", resp.Nickname);
                PreferenceUtil.getInstance(activity.context).put(
                        "AccessKey", resp.AccessKey);

                Navigator.showToast(activity.context, "注册成功");

                AppConfig.sessionToken = resp.AccessKey;
                AppConfig.loggedIn = true;
                AppConfig.activityHelper.switchTab(0);
                AppConfig.activityHelper.refresh();

                // The activity is finished before the user-info screen opens and before the
                // broadcasts go out, so the login screen can close too on receiving CloseLogin.
                activity.finish();
                Navigator.openUserInfo(activity.context, 0);

                Navigator.sendBroadcastAction(activity.context, "com.jalnorix.bbs.action.CloseLogin");
                Navigator.sendBroadcastAction(activity.context, "com.jalnorix.bbs.action.RegisterSuccess");

            } else {
                // An empty server description falls back to the generic registration-failed
                // message.
                Navigator.showToast(activity.context, StringUtils.isEmpty(resp.ResultDescripts) ? "注册失败" : resp.ResultDescripts);
            }
        } else {
            Navigator.showNetworkError(activity.context);
        }
    }
}
