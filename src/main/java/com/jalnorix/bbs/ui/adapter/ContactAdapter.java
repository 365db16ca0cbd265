/*
 * Binds a list of Contact to rows, reusing convertView. Each row gets the avatar through the
 * Universal Image Loader singleton, the name, and the unread badge.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Contact;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the private-message contacts: avatar, name and, when some are unread, their count.
 */
public class ContactAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, so a caller changing it must notify the adapter.
     */
    private final List<Contact> contacts;

    public ContactAdapter(Context context, List<Contact> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.message_personal_item, null);
        Contact contact = contacts.get(position);
        ImageLoader.getInstance().displayImage(contact.UserAvatar, (ImageView) convertView.findViewById(R.id.contact_avatar));
        ((TextView) convertView.findViewById(R.id.contact_name)).setText(contact.UserName);
        TextView unread = (TextView) convertView.findViewById(R.id.contact_unread);
        // Set even when hidden, so a recycled row never keeps another contact's count.
        unread.setText(contact.UnreadCount);
        // The badge hides only when UnreadCount equals the string "0"; any other value, including
        // null, leaves it visible.
        unread.setVisibility("0".equals(contact.UnreadCount) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
