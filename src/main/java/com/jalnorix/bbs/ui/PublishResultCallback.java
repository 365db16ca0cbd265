/*
 * Receives the ReleaseArticleResponse for ForumPublishActivity. It first closes the dialog and
 * clears isPosting on every path, so a failed post can be submitted again.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ReleaseArticleResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtil;

/**
 * Ends publishing: on success tells the topic list and closes the screen.
 */
class PublishResultCallback implements ResultCallback {
    final ForumPublishActivity activity;

    PublishResultCallback(ForumPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        LoadingDialog.dismiss();
        activity.isPosting = false;
        ReleaseArticleResponse response = (ReleaseArticleResponse) result;
        if (response != null && response.Ok) {
            ToastUtil.showToast(activity.context, "发布成功");
            // Sent through ToastUtil under the PublishSuccess action, so any registered receiver
            // learns of the new topic.
            ToastUtil.sendBroadcast(activity.context, "com.jalnorix.bbs.action.PublishSuccess");
            activity.setResult(ForumPublishActivity.RESULT_OK);
            activity.finish();
        } else {
            // A null response shows only the bare failure text; otherwise the server's Reason is
            // appended after a space.
            ToastUtil.showToast(activity.context, response == null ? "发布失败" : "发布失败 " + response.Reason);
        }
    }
}
