package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.MessageInfoListResponse;
import com.jalnorix.bbs.ui.adapter.ChatAdapter;
import com.jalnorix.bbs.util.AppConfig;

import java.util.ArrayList;

class InitialMessagesCallback implements ResultCallback{
    final MsgPrivateDetailActivity activity;
    InitialMessagesCallback(MsgPrivateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        MessageInfoListResponse resp = (MessageInfoListResponse) result;
        // messages is replaced before the check, so an empty result creates no adapter. A failed
        // request or one without Data leaves an empty list, to which a sent message is added.
        activity.messages = resp == null || resp.Data == null ? new ArrayList<MessageInfo>() : resp.Data;
        if (activity.messages == null || activity.messages.size() == 0) {
            return;
        }

        activity.chatAdapter = new ChatAdapter(activity.context, AppConfig.currentUser.Id + "", activity.toUserAvatar, activity.messages);
        activity.messageListView.setAdapter(activity.chatAdapter);
        // Selecting getCount(), one past the last row, scrolls to the end.
        activity.messageListView.setSelection(activity.messageListView.getCount());
    }
}
