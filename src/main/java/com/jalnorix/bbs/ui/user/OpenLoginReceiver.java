/*
 * Receives the third-party login broadcast and copies its channel, uid, token and expiry extras
 * into an OpenLogin. When the login screen's action is 0, it shows a loading dialog and sends that
 * login along with the auto-login choice.
 */
package com.jalnorix.bbs.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.db.entity.OpenLogin;
import com.jalnorix.bbs.db.entity.UserInfo;
import com.jalnorix.bbs.widget.LoadingDialog;

public class OpenLoginReceiver extends BroadcastReceiver {

    final ForumLoginActivity activity;

    public OpenLoginReceiver(ForumLoginActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("openlogin_type");
        String uid = intent.getStringExtra("openlogin_uid");
        String token = intent.getStringExtra("openlogin_token");
        String expireTime = intent.getStringExtra("openlogin_expiretime");
        String nickname = intent.getStringExtra("openlogin_nickname");
        // A missing gender extra defaults to 1.
        int gender = intent.getIntExtra("openlogin_gender", 1);
        String avatar = intent.getStringExtra("openlogin_avatar");
        OpenLogin login = new OpenLogin();
        login.Channel = type;
        login.ChannelId = uid;
        login.Token1 = token;
        login.ExpireTime = expireTime;
        UserInfo info = new UserInfo();
        info.Profile.Nickname = nickname;
        info.Profile.Gender = gender;
        info.Profile.Avatar = avatar;
        // The checkbox is read once here, and the same value goes to both the request and its
        // callback.
        boolean checked = this.activity.autoLoginCheck.isChecked();
        // For any other action value the broadcast is received but no login is sent.
        if(this.activity.action == 0) {
            LoadingDialog.show(context, "登录中");
            this.activity.userApi.login(login, checked, new OpenLoginResultCallback(this, checked));
        }

    }
}
