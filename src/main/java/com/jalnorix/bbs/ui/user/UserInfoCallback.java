/*
 * Receives loaded user info, stores it on the fragment and then refreshes the UI. For the own
 * profile, a null reply forces a local logout, closes the screen and reopens login. A valid reply
 * becomes the current user, updates the unread badge and broadcasts the check-in state both to the
 * main page and as a login success.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class UserInfoCallback implements ResultCallback {
    final UserInfoFragment fragment;

    UserInfoCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        // Dismissed first, whether or not loadUserInfo showed a dialog.
        LoadingDialog.dismiss();
        fragment.userInfo = (UserInfoResponse) data;
        if (fragment.isSelfProfile) {
            // 如果当前页面是展示自己的个人信息，话要处理为空和登录信息
            if (fragment.userInfo == null) {
                Navigator.showToast(fragment.context, "账号出现异常，请重新登录！");
                //需要将页面销毁，然后重新登录
                fragment.logout();
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                Navigator.openLogin(fragment.context);
                // The server logout is sent after the local state is cleared and the screen is
                // closed.
                fragment.userApi.logout(new LogoutNoopCallback(this));
                // Returning skips refreshUi, because the host activity is being finished.
                return;
            }
            // 消息数目
            AppConfig.currentUser = fragment.userInfo;

            // The badge is private plus system unread, so 2 and 3 give 5.
            AppConfig.activityHelper.setUnreadCount((fragment.userInfo.UnreadPrivateMessageCount + fragment.userInfo.UnreadSystemMessageCount));
            AppConfig.activityHelper.updateBadge();

            //发广播到主页面更新签到
            Map<String, Object> extras = new HashMap<String, Object>();
            extras.put("isCheckin", fragment.userInfo.HasCheckin);
            Navigator.sendBroadcastWithExtras(fragment.context, "com.jalnorix.bbs.action.WebCheckinMain", extras);

            // The same extras map is reused, so LoginSuccess receivers also get isCheckin.
            Navigator.sendBroadcastWithExtras(fragment.context, "com.jalnorix.bbs.action.LoginSuccess", extras);

        }
        // Other users' profiles come straight here, even with a null reply, which refreshUi
        // handles by leaving all four buttons hidden.
        fragment.refreshUi();

    }
}
