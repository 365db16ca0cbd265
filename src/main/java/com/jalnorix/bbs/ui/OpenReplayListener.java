/*
 * Click listener bound to one Replay for a ForumInfoActivity popup. Both references are fixed at
 * construction.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;

class OpenReplayListener implements View.OnClickListener {
    final ForumInfoActivity activity;
    final Replay replay;

     OpenReplayListener(ForumInfoActivity paramForumInfoActivity, Replay paramReplay) {
         this.activity = paramForumInfoActivity;
         this.replay = paramReplay;
     }

     /**
      * Opens the reply screen for the captured reply, then closes the activity's popup.
      */
     public void onClick(View paramView)
    {
      this.activity.openReplay(this.replay);
      // Runs only after openReplay returns, so the popup stays open if that call throws.
      this.activity.popupWindow.dismiss();
    }
}
