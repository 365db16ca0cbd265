/*
 * Handles the reply to a login request. A null reply or a non-zero ResultCode only shows a toast,
 * using the server text or a fallback. On ResultCode 0 it saves the access key if asked, fills
 * AppConfig with the user and unread count, opens the check-in action and announces LoginSuccess.
 * It may then send a redirect broadcast and open the user page, and it closes the login screen
 * last.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PreferenceUtil;
import com.jalnorix.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

class LoginResponseCallback implements ResultCallback {

    final ForumLoginActivity activity;
    /**
     * Whether to keep the access key in preferences after a successful login.
     */
    final boolean rememberPassword;
    final UserInfoResponse response;

    LoginResponseCallback(ForumLoginActivity activity, boolean rememberPassword, UserInfoResponse response) {
        this.activity = activity;
        this.rememberPassword = rememberPassword;
        this.response = response;
    }

    @Override
    public void onResult(Object result) {
        LoadingDialog.dismiss();
        UserInfoResponse userInfo = (UserInfoResponse)result;
        if(userInfo == null) {
            Navigator.showToast(this.activity.context, "登录失败");
        } else if(userInfo.ResultCode == 0) {
            String key;
            if(this.rememberPassword) {
                key = "AccessKey";
                // the access key comes from the response this callback was created with
                PreferenceUtil.getInstance(this.activity.context).putString(key, this.response.AccessKey);
            }

            Navigator.showToast(this.activity.context, "登录成功");
            // Every successful login sets loggedIn to true.
            AppConfig.loggedIn = true;
            AppConfig.currentUser = userInfo;
            // Private and system unread counts are added, so 3 private and 2 system messages give
            // a count of 5.
            int unreadCount = userInfo.UnreadPrivateMessageCount + userInfo.UnreadSystemMessageCount;
            AppConfig.activityHelper.setUnreadCount(unreadCount);
            AppConfig.activityHelper.refresh();
            Map<String, Object> extras = new HashMap<>();
            key = "isCheckin";
            Boolean hasCheckin = Boolean.valueOf(userInfo.HasCheckin);
            extras.put(key, hasCheckin);
            // The check-in action gets isCheckin from the reply's HasCheckin flag, boxed as a
            // Boolean for the extras map.
            Navigator.openAction(this.activity.context, "com.jalnorix.bbs.action.WebCheckinMain", extras);
            Context context = this.activity.context;
            // AppConfig is updated above before this action is sent, so anything reacting to it
            // that reads AppConfig finds loggedIn and currentUser already set.
            Navigator.sendAction(context, "com.jalnorix.bbs.action.LoginSuccess");
            // A web page's login link asked for this sign-in: it goes on at the link's address.
            if (!StringUtils.isEmpty(this.activity.redirectUrl)) {
                Map<String, Object> redirect = new HashMap<>();
                redirect.put("action", 0);
                redirect.put("redirect_url", this.activity.redirectUrl);
                Navigator.sendBroadcast(context, "tq.redirect_url", redirect);
            }
            if(this.activity.jumpAfterLogin) {
                Navigator.openUserInfo(this.activity.context, 0);
            }

            // finish comes last, after every screen and broadcast above has been launched with the
            // activity's context.
            this.activity.finish();
        } else {
            LoadingDialog.dismiss();
            Context context = this.activity.context;
            String message;
            // An empty ResultDescripts falls back to the generic login-failed text.
            if(!StringUtils.isEmpty(userInfo.ResultDescripts)) {
                message = userInfo.ResultDescripts;
            } else {
                message = "登录失败";
            }

            Navigator.showToast(context, message);
        }

    }
}
