/*
 * Binds a list of MessageInfo to conversation rows. Each row decides the sender by comparing
 * selfUserId with the message's UserID, then toggles the two avatar views and the bubble color.
 * Only the other user's avatar is loaded, always from the single URL given at construction, so
 * every message not sent by the user shows that picture.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.util.ExpressionHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of a private conversation: the other user's messages on the left with their avatar, the
 * user's own on the right. Emoji names in the text are shown as pictures.
 */
public class ChatAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Called with equals on every bind, so it must not be null.
     */
    private final String selfUserId;
    private final String toUserAvatar;
    private final List<MessageInfo> messages;

    public ChatAdapter(Context context, String selfUserId, String toUserAvatar, List<MessageInfo> messages) {
        this.context = context;
        this.selfUserId = selfUserId;
        this.toUserAvatar = toUserAvatar;
        this.messages = messages;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.msg_conversation_detail_item, null);
        MessageInfo message = messages.get(position);
        boolean mine = selfUserId.equals(message.UserID);
        ImageView other = (ImageView) convertView.findViewById(R.id.chat_avatar_other);
        // INVISIBLE keeps the hidden avatar's space in the layout, unlike GONE.
        other.setVisibility(mine ? View.INVISIBLE : View.VISIBLE);
        convertView.findViewById(R.id.chat_avatar_self).setVisibility(mine ? View.VISIBLE : View.INVISIBLE);
        // The user's own messages skip the loader; the self avatar view keeps what the layout
        // gives it.
        if (!mine)
            ImageLoader.getInstance().displayImage(toUserAvatar, other);
        TextView body = (TextView) convertView.findViewById(R.id.chat_body);
        body.setBackgroundResource(mine ? R.color.bbs_user_pressed : R.color.bbs_user_line);
        // A null Body becomes an empty string before ExpressionHelper turns emoji names into
        // pictures.
        body.setText(ExpressionHelper.buildExpressionText(context, message.Body == null ? "" : message.Body));
        return convertView;
    }
}
