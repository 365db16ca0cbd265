package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;

class DeleteReplayListener implements View.OnClickListener {
    final ForumInfoActivity activity;
    final Replay replay;

     DeleteReplayListener(ForumInfoActivity paramForumInfoActivity, Replay paramReplay) {
         this.activity = paramForumInfoActivity;
         this.replay = paramReplay;
     }

     /**
      * Deletes the reply captured at construction, then closes the activity's popup.
      */
     public void onClick(View paramView)
    {
      this.activity.openReplay(this.replay);
      this.activity.popupWindow.dismiss();
    }
}
