/* Stand-in for the QQ and Weibo sign-in SDKs (sign-in services are not rebuilt here). */
package com.jalnorix.lib.share;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Plain stand-in: it "signs in" the device's own account on a channel at once, without asking
 * any service. The account id is made once per channel and kept on the device; each sign-in
 * hands out a fresh token that expires in 90 days.
 */
class SocialSignIn {

    static class Account {
        String channel, uid, token, expireTime, nickname, avatar = "";
        int gender = 1;
    }

    static Account authorize(Context context, String channel) {
        SharedPreferences prefs = context.getSharedPreferences("social_signin", Context.MODE_PRIVATE);
        String uid = prefs.getString(channel, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(channel, uid).apply();
        }
        Account account = new Account();
        account.channel = channel;
        account.uid = uid;
        account.token = UUID.randomUUID().toString().replace("-", "");
        account.expireTime = String.valueOf(System.currentTimeMillis() / 1000 + 90L * 24 * 3600);
        account.nickname = channel + "用户";
        return account;
    }
}
