package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.http.callback.IntentReceiver;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.lib.util.StringUtils;

class CheckinStatusReceiver implements IntentReceiver {
    final MainForumFragment fragment;

    CheckinStatusReceiver(MainForumFragment paramMainForumFragment) {
        this.fragment = paramMainForumFragment;
    }

    public void onReceive(Context paramContext, Intent paramIntent) {
        // A missing or empty "isCheckin" extra counts as checked in and hides the button. Any
        // value other than "true" shows it.
        String str = paramIntent.getStringExtra("isCheckin");
        boolean bool = true;
        if (StringUtils.isNotEmpty(str)) {
            bool = str.equals("true");
        }
        Navigator.log("接收到是否签到：" + bool);
        if (!bool) this.fragment.signButton.setVisibility(View.VISIBLE);
        else this.fragment.signButton.setVisibility(View.GONE);
    }
}
