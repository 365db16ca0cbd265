/*
 * Lists the comments nested under one reply, each row showing the commenter's nickname with a
 * trailing colon, then the body. There is no constructor, so ReplyAdapter must set both comments
 * and adapter before the list asks for rows. getCount reads comments, and getView inflates rows
 * with the adapter's context.
 */
package com.jalnorix.bbs.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.ReplyComment;

import java.util.List;

class CommentAdapter extends BaseAdapter {
    public List<ReplyComment> comments;
    ReplyAdapter adapter;

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(adapter.context).inflate(R.layout.adapter_comment_item, null);
            holder = new CommentHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);

            convertView.setTag(holder);
        } else
            holder = (CommentHolder) convertView.getTag();

        ReplyComment comment = comments.get(position);
        // A comment "hi" from nickname A shows as "A:" and "hi".
        holder.name.setText(comment.CommentBy.Nickname + ":");
        // Bodies containing an <img tag are parsed as HTML; all others are set as plain text, so
        // markup characters in them show literally.
        if (comment.Body.contains("<img")) {
            holder.content.setText(Html.fromHtml(comment.Body));
        } else
            holder.content.setText(comment.Body);


        return convertView;
    }
}
