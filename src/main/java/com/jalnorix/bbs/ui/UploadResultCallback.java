/*
 * Continues publishing after the upload started by SubmitClickListener. It collects each returned
 * image's Id, in list order, into an int array and passes that array to publishPost.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UploadImageResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtil;

/**
 * Publishes the topic with the ids of the uploaded images.
 */
class UploadResultCallback implements ResultCallback {
    final ForumPublishActivity activity;

    UploadResultCallback(ForumPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        UploadImageResponse response = (UploadImageResponse) result;
        // On failure this callback ends the posting state itself, closing the dialog and clearing
        // isPosting, because publishPost is never reached.
        if (response == null || response.List == null) {
            LoadingDialog.dismiss();
            activity.isPosting = false;
            ToastUtil.showToast(activity.context, "图片上传失败");
            return;
        }
        int[] ids = new int[response.List.size()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = response.List.get(i).Id;
        activity.publishPost(ids);
    }
}
