/*
 * Turns a social sign-in into a broadcast and a share request into the system chooser. Each
 * authorize method passes a channel name to SocialSignIn.authorize and copies the returned
 * account's seven fields into openlogin_* extras for whatever receiver finishes the login. share
 * joins the non-empty title, text and url with single spaces.
 */
package com.jalnorix.lib.share;

import android.app.Activity;
import android.content.Intent;

import com.jalnorix.lib.share.entity.ShareInfoEntity;

/**
 * Social sign-in and sharing. A sign-in result goes to the login screen as the
 * {@code com.jalnorix.bbs.action.OpenLogin} broadcast; sharing hands the text to Android's
 * share chooser.
 */
public class ShareHelper {

    /** QQ sign-in. */
    public static void authorizeQQ(Activity activity) {
        authorize(activity, "QQ");
    }

    /** Weibo sign-in. */
    public static void authorizeWeibo(Activity activity) {
        authorize(activity, "Weibo");
    }

    /** QQ Weibo sign-in. */
    public static void authorizeQQWeibo(Activity activity) {
        authorize(activity, "QQWeibo");
    }

    private static void authorize(Activity activity, String channel) {
        // The account is used at once, so authorize must return it before this line ends; a null
        // account would throw NullPointerException below.
        SocialSignIn.Account account = SocialSignIn.authorize(activity, channel);
        Intent intent = new Intent("com.jalnorix.bbs.action.OpenLogin");
        intent.putExtra("openlogin_type", account.channel);
        intent.putExtra("openlogin_uid", account.uid);
        intent.putExtra("openlogin_token", account.token);
        intent.putExtra("openlogin_expiretime", account.expireTime);
        intent.putExtra("openlogin_nickname", account.nickname);
        intent.putExtra("openlogin_gender", account.gender);
        intent.putExtra("openlogin_avatar", account.avatar);
        activity.sendBroadcast(intent);
    }

    public static void share(Activity activity, ShareInfoEntity info) {
        StringBuilder text = new StringBuilder();
        // Example: title "A", null text and url "u" give "A u". Null or empty parts add neither
        // text nor a space.
        for (String part : new String[] { info.Title, info.Text, info.Url })
            if (part != null && part.length() > 0)
                text.append(text.length() > 0 ? " " : "").append(part);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject carries the title alone, null included.
        intent.putExtra(Intent.EXTRA_SUBJECT, info.Title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // createChooser asks the user to pick the target app each time, even if a default is set.
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
