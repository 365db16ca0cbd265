package com.jalnorix.bbs.ui;

import android.view.View;

/**
 * Closes the given BbsActivity, whichever view was clicked.
 */
class FinishClickListener implements View.OnClickListener {
    final BbsActivity activity;

     FinishClickListener(BbsActivity paramBbsActivity) {
         this.activity = paramBbsActivity;
     }

     public void onClick(View paramView)
    {
      this.activity.finish();
    }
}
