/*
 * Handles the result of posting a reply in ForumInfoActivity2. The loading dialog is dismissed
 * first for every result. A response with a non-null Result raises the reply count and its label,
 * appends the new reply to replays, refreshes the adapter and scrolls to the end. A null response
 * or a missing Result shows the failure toast instead.
 */
package com.jalnorix.bbs.ui;

import android.widget.ListView;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

class ReplyCallback implements ResultCallback {

    final ForumInfoActivity2 forumActivity;

    ReplyCallback(ForumInfoActivity2 forumInfoActivity2) {
        forumActivity = forumInfoActivity2;
    }

    @Override
    public void onResult(Object result) {
        LoadingDialog.dismiss();
        ReplayResponse model = (ReplayResponse) result;
        if (model != null && model.Result != null) {
            Navigator.showToast(forumActivity.context, "回复成功！！");
            forumActivity.replyCount++;
            forumActivity.replyCountView.setText("" + forumActivity.replyCount);
            forumActivity.replays.add(model.Result);
            forumActivity.commentAdapter.setReplies(forumActivity.replays, false);
            forumActivity.commentAdapter.notifyDataSetChanged();
            ((ListView) forumActivity.commentListView.getRefreshableView()).setSelection(forumActivity.commentAdapter.getCount());
        } else {
            Navigator.showToast(forumActivity.context, "评论失败");
        }
    }
}
