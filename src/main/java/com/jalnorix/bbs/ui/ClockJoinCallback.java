/*
 * Handles the result of the check-in or reside request that ForumInfoFragment.joinClock sends. The
 * loading dialog that joinClock showed is dismissed whatever the Ok flag says.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.JoinClockResponse;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

class ClockJoinCallback implements ResultCallback {

    final ForumInfoFragment fragment;

    ClockJoinCallback(ForumInfoFragment forumInfoFragment) {
        fragment = forumInfoFragment;
    }

    @Override
    public void onResult(Object result) {
        Navigator.logDebug("打卡入驻成功 --- ");
        JoinClockResponse model = (JoinClockResponse) result;
        if (model.Ok) {
            fragment.updateClockState(model.Result.CanCheckin,
                    model.Result.CanReside, model.Result.ForumLevel);
            // This copies the returned flags into the fragment's cached forumInfo, so later reads
            // of UserStatus match the redrawn button.
            fragment.forumInfo.UserStatus.CanReside = model.Result.CanReside;
            fragment.forumInfo.UserStatus.CanCheckin = model.Result.CanCheckin;
        }
        LoadingDialog.dismiss();
    }
}
