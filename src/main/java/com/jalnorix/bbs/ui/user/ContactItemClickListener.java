/*
 * Opens a private-message detail screen for the tapped contact. If that contact had unread
 * messages, it also broadcasts how many were read and then sets the contact's count to "0" so the
 * list redraws. It holds the response and adapter that ContactListCallback created, so it edits
 * the same Contact objects the adapter shows.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.bbs.http.response.UserListResponse;
import com.jalnorix.bbs.ui.adapter.ContactAdapter;
import com.jalnorix.bbs.util.Navigator;

import java.util.HashMap;
import java.util.Map;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactListCallback outerCallback;
    final UserListResponse response;
    final ContactAdapter adapter;

    ContactItemClickListener(ContactListCallback outerCallback, UserListResponse response, ContactAdapter adapter) {
        this.outerCallback = outerCallback;
        this.response = response;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(outerCallback.activity.context, MsgPrivateDetailActivity.class);
        // List position 1 maps to Data.get(0); position 0 has no contact behind it.
        intent.putExtra("toUser", response.Data.get(position - 1));
        outerCallback.activity.context.startActivity(intent);
        //先发通知，再置空
        if (!"0".equals(response.Data.get(position - 1).UnreadCount)) {
            Map<String, Object> extra = new HashMap<String, Object>();
            // reducedCount carries the unread count as the same string, e.g. "3", before it is
            // replaced.
            extra.put("reducedCount", response.Data.get(position - 1).UnreadCount);
            Navigator.sendBroadcast(outerCallback.activity.context, "com.jalnorix.bbs.action.UserMsgRead", extra);

            response.Data.get(position - 1).UnreadCount = "0";
            adapter.notifyDataSetChanged();
        }
    }
}
