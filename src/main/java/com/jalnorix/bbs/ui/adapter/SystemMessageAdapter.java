/*
 * Lists system messages, each with its body, a date and an unread dot. Read messages get a faded
 * title and no dot. The adapter holds the caller's list itself, so changes to that list appear
 * once the view is notified. Rows are recycled through SystemMessageHolder tags, and every bind
 * resets colour and dot visibility, so no recycled state leaks between messages.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.SystemMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
    private List<SystemMessage> messages;
    private Context context;

    public SystemMessageAdapter(Context context, List<SystemMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    // Time is given in seconds
    public String formatDate(long time) {
        // A new formatter is built on each call and uses the default locale and time zone, so a
        // time of 86400 shows as 1970-01-02 in UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Date expects milliseconds, so the seconds are multiplied by 1000 in long arithmetic,
        // which avoids int overflow for current timestamps.
        return formatter.format(new Date(time * 1000));
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so item ids never tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageHolder holder;
        if (convertView == null) {
            holder = new SystemMessageHolder();
            convertView = View.inflate(context, R.layout.message_system_item, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_message_system_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_message_system_time);
            holder.unreadDot = convertView.findViewById(R.id.dot_unread);

            convertView.setTag(holder);
        } else {
            holder = (SystemMessageHolder) convertView.getTag();
        }

        holder.title.setText(messages.get(position).Body);
        // HasRead is a string, and only the exact value "true" counts as read; null or any other
        // value, even "True", shows as unread, and calling equals on the literal avoids a
        // NullPointerException.
        if ("true".equals(messages.get(position).HasRead)) {
            // ARGB colour: black at alpha 0x66, about 40% opacity, while unread titles below use
            // fully opaque black.
            holder.title.setTextColor(0x66000000);
            holder.unreadDot.setVisibility(View.GONE);
        } else {
            holder.title.setTextColor(0xFF000000);
            holder.unreadDot.setVisibility(View.VISIBLE);
        }
        // TimeStamp must be a decimal count of seconds; a null or non-numeric value makes
        // parseLong throw NumberFormatException.
        holder.time.setText(formatDate(Long.parseLong(messages.get(position).TimeStamp)));

        return convertView;
    }
}
