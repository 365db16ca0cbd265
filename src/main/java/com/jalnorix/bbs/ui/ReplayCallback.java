package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

class ReplayCallback implements ResultCallback {
    final ReplayUploadCallback owner;

     ReplayCallback(ReplayUploadCallback owner) {
         this.owner = owner;
     }

     /**
      * After the reply is posted, dismisses the loading dialog, adds the server's reply to the
      * comment list and scrolls to it.
      */
     public void onResult(Object result)
    {
      Navigator.log("回复成功！！");
      LoadingDialog.dismiss();
      ReplayResponse response = (ReplayResponse)result;
      this.owner.activity.adapter.addReply(response.Result);
      this.owner.activity.adapter.notifyDataSetChanged();
      this.owner.activity.listView.setSelection(this.owner.activity.adapter.getCount() - 1);
    }
}
