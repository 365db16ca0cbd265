package com.jalnorix.bbs.ui.user;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalnorix.bbs.db.entity.SystemMessage;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.SystemMessageListResponse;
import com.jalnorix.bbs.ui.adapter.SystemMessageAdapter;

class SystemMessageListCallback implements ResultCallback {

    final MessageActivity activity;

    SystemMessageListCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        final SystemMessageListResponse response = (SystemMessageListResponse) result;
        // The activity now shares response.List itself (null when the request failed). Later
        // additions from load-more land in this same list.
        activity.systemMessages = response == null ? null : response.List;
        if (activity.systemMessages != null && activity.systemMessages.size() != 0) {

            // systemUnreadCount is incremented for each message whose HasRead is not exactly "true". It
            // is added to, never reset here, so repeated calls accumulate.
            for (SystemMessage m : response.List) {
                if (!"true".equals(m.HasRead)) {
                    activity.systemUnreadCount++;
                }
            }
            System.out.println("未读系统消息条数 ： " + activity.systemUnreadCount + "条");
            System.out.println("未读私信条数 ： " + activity.privateUnreadCount + "条");
            // privateUnreadCount is filled in by ContactListCallback. Whether it is still 0 here depends
            // on which response arrives first.
            if (activity.systemUnreadCount > 0 && activity.privateUnreadCount == 0) {
                activity.viewPager.setCurrentItem(1, false);
            }
            activity.systemAdapter = new SystemMessageAdapter(activity, activity.systemMessages);
            activity.systemListView.setAdapter(activity.systemAdapter);
            activity.systemListView.setOnItemClickListener(new SystemMessageItemClickListener(this, response));
        } else {//没有更多数据了
            // A null or empty first page disables pulling, so the load-more listener never runs on
            // an empty list.
            activity.systemPullList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
