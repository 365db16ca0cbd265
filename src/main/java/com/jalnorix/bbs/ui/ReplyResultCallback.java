/*
 * Completes a reply submission. On success it sets RESULT_OK for the caller, finishes the screen
 * and toasts; on failure it shows the server's Reason. Either way the post button is enabled
 * again.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ResultResponse;
import com.jalnorix.lib.util.ToastUtil;

/**
 * ReplayActivity处理回复请求的回调函数
 */
class ReplyResultCallback implements ResultCallback {

    final ReplayActivity activity;

    ReplyResultCallback(ReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        ResultResponse rep = (ResultResponse) data;

        if (rep.Ok) {
            //设置返回码
            activity.setResult(ReplayActivity.RESULT_OK);
            activity.finish();
            // The application context outlives the finished activity, so the toast can still show.
            ToastUtil.showToast(activity.getApplicationContext(), "回复成功");
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), "回复失败 " + rep.Reason);
        }
        //回复完成，将提交按钮设置为可用
        activity.postButton.setEnabled(true);
    }
}
