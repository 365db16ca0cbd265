/*
 * Ends the image-reply chain. It closes the loading dialog; when the server returns a created
 * reply, it raises the reply count, appends the reply and refreshes the comment adapter, otherwise
 * it shows a failure toast.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

class ReplySubmitCallback implements ResultCallback {
    final UploadResponseCallback parent;

    ReplySubmitCallback(UploadResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        // Runs first, so the dialog closes on success and on failure.
        LoadingDialog.dismiss();
        ReplayResponse response = (ReplayResponse) result;
        if ((response == null) || (response.Result == null)) {
            Navigator.showToast(parent.parent.activity.context, "评论失败");
        } else {
            Navigator.showToast(parent.parent.activity.context, "回复成功！！");
            // parent.parent.activity is the ForumInfoActivity2 held by the ImageUploadCallback
            // that started the upload.
            parent.parent.activity.replyCount++;
            parent.parent.activity.replyCountView.setText("" + parent.parent.activity.replyCount);
            parent.parent.activity.replays.add(response.Result);
            parent.parent.activity.commentAdapter.setReplies(parent.parent.activity.replays, false);
            parent.parent.activity.commentAdapter.notifyDataSetChanged();
        }
    }
}
