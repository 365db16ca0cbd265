/*
 * Keeps MainForumFragment's sign button in step with the check-in broadcast it registers for.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.http.callback.IntentReceiver;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.lib.util.StringUtils;

class CheckinStatusReceiver implements IntentReceiver {
    final MainForumFragment fragment;

    CheckinStatusReceiver(MainForumFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        String isCheckin = intent.getStringExtra("isCheckin");
        // A missing or empty "isCheckin" extra counts as checked in and hides the button; only a
        // non-empty value other than exactly "true", such as "false" or "TRUE", shows it.
        boolean checkedIn = true;
        if (StringUtils.isNotEmpty(isCheckin)) {
            checkedIn = isCheckin.equals("true");
        }
        Navigator.log("接收到是否签到：" + checkedIn);
        if (!checkedIn) this.fragment.signButton.setVisibility(View.VISIBLE);
        else this.fragment.signButton.setVisibility(View.GONE);
    }
}
