package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.db.entity.Contact;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserListResponse;
import com.jalnorix.bbs.ui.adapter.ContactAdapter;

class ContactListCallback implements ResultCallback {

    final MessageActivity activity;

    ContactListCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        UserListResponse response = (UserListResponse) result;

        // A null response or empty Data leaves privateUnreadCount unchanged and sets no adapter.
        if (response == null || response.Data == null || response.Data.size() == 0) {
            return;
        }

        for (Contact contact : response.Data) {
            // Adds to whatever privateUnreadCount already holds. A non-numeric or null UnreadCount throws
            // NumberFormatException and stops the loop.
            activity.privateUnreadCount += Integer.parseInt(contact.UnreadCount);
        }

        ContactAdapter adapter = new ContactAdapter(activity, response.Data);
        activity.privateListView.setAdapter(adapter);
        activity.privateListView.setOnItemClickListener(new ContactItemClickListener(this, response, adapter));
    }
}
