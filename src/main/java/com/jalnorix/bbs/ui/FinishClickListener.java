/*
 * Click listener that closes the given BbsActivity by calling its finish().
 */
package com.jalnorix.bbs.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BbsActivity activity;

     FinishClickListener(BbsActivity activity) {
         this.activity = activity;
     }

     public void onClick(View v)
    {
      this.activity.finish();
    }
}
