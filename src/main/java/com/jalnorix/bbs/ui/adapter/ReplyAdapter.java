/*
 * Feeds the reply list of an article screen. Each row shows avatar, author, date, floor number,
 * vote counts and buttons, and a nested comment list built with CommentAdapter. The body appears
 * either as HTML text or, when it holds images, in a WebView. The context must be a
 * ForumInfoActivity2, because the constructor casts it and the agree and gag buttons are bound
 * through it with a ReplyVoteCallback that updates the stored reply and the row after a vote. Taps
 * on the reply button and the avatar go to ReplyClickListener and AuthorClickListener. Every
 * getView call inflates a new row and ignores convertView.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.ui.ForumInfoActivity2;
import com.jalnorix.bbs.util.ExpressionHelper;
import com.jalnorix.lib.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ReplyAdapter extends BaseAdapter {
    /**
     * Package-private so the listeners and ReplyVoteCallback can read and update entries by
     * position.
     */
    List<Replay> replies = new ArrayList<Replay>();
    Context context;
    private CommentAdapter[] subAdapters;
    private ForumInfoActivity2 activity;
    ReplyActionListener listener;

    public ReplyAdapter(Context context, List<Replay> data, String articleId, ReplyActionListener listener) {
        this.context = context;
        setReplies(data, true);
        this.listener = listener;
        // Throws ClassCastException unless the context is a ForumInfoActivity2.
        activity = (ForumInfoActivity2) context;
    }

    public void addReply(Replay replay) {
        // Appends without touching subAdapters or notifying the view.
        replies.add(replay);
    }

    /**
     * A null list is ignored; otherwise the replies are replaced, and with resetSubAdapters true
     * the subAdapters array is recreated with one slot per reply.
     */
    public void setReplies(List<Replay> data, boolean resetSubAdapters) {
        if (data != null) {
            replies.clear();
            replies.addAll(data);
            if (resetSubAdapters)
                subAdapters = new CommentAdapter[data.size()];
        }
    }

    // An empty list still shows one placeholder row
    @Override
    public int getCount() {
        return replies.size() == 0 ? 1 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // With no replies, the single row from getCount is a placeholder with fixed text.
        if (replies.size() == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_null, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_text);
            tv.setText("暂时没人评论");
        } else {
            // A fresh row is inflated for every position, so no visibility or listener state
            // carries over from a previously bound reply.
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
            ReplyHolder holder = new ReplyHolder();

            holder.avatar = (ImageView) convertView.findViewById(R.id.img_user_head);
            holder.authorName = (TextView) convertView.findViewById(R.id.tv_auto_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (HtmlTextView) convertView.findViewById(R.id.tv_content);
            holder.floor = (TextView) convertView.findViewById(R.id.tv_floor);
            holder.agreeCount = (TextView) convertView.findViewById(R.id.tv_agree);
            holder.gagCount = (TextView) convertView.findViewById(R.id.tv_gag);
            holder.replyButton = (ImageView) convertView.findViewById(R.id.tv_replay);
            holder.agreeButton = (ImageView) convertView.findViewById(R.id.img_agree);
            holder.gagButton = (ImageView) convertView.findViewById(R.id.img_gag);
            holder.webView = (WebView) convertView.findViewById(R.id.webview);
            holder.commentsLayout = (LinearLayout) convertView.findViewById(R.id.layout_comments);
            holder.commentList = (MyListView) convertView.findViewById(R.id.listview_comments);
            convertView.setTag(holder);

            Replay item = replies.get(position);

            holder.replyButton.setBackgroundResource(R.drawable.icon_replay);
            // Each button gets its own ReplyVoteCallback tied to this position and holder, so a
            // vote result updates this reply and this row.
            activity.bindAgreeButton(item.Id, item.UserVoteGood, holder.agreeButton, new ReplyVoteCallback(this, position, holder));
            activity.bindGagButton(item.Id, item.UserVoteBad, holder.gagButton, new ReplyVoteCallback(this, position, holder));

            holder.authorName.setText(item.Author.Nickname);
            // Only the first ten characters of LastUpdateTime are shown, so the string must be at
            // least that long or substring throws.
            holder.time.setText(item.LastUpdateTime.substring(0, 10));

            // Bodies with images are rendered in the WebView, others as text
            if (!item.Body.contains("<img")) {
                // ExpressionHelper builds a spannable from the body, and only its string form goes
                // to the HtmlTextView, which parses it as HTML.
                SpannableString text = ExpressionHelper.buildExpressionText(context, item.Body);
                holder.content.setHtmlFromString(text.toString(), false);
                holder.webView.setVisibility(View.GONE);
            } else {
                // Wraps the body in a full page that links the bundled app.css from the assets
                // folder.
                String head = "<html><head><link href=\"file:///android_asset/app.css\" " +
                        "rel=\"stylesheet\"></head><body>";
                String content = head + item.Body;
                content += "</body></html>";
                holder.webView.setVisibility(View.VISIBLE);
                holder.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }

            holder.agreeCount.setText("" + item.VoteGoodCount);
            holder.gagCount.setText("" + item.VoteBadCount);
            // Floor is stored zero-based and shown one-based, so Floor 0 shows "1#".
            holder.floor.setText((item.Floor + 1) + "#");
            // Universal Image Loader fetches the avatar from the author's Avatar URI and sets it
            // on the view asynchronously.
            ImageLoader.getInstance().displayImage(item.Author.Avatar, holder.avatar);

            holder.replyButton.setOnClickListener(new ReplyClickListener(this, position, item));

            holder.avatar.setOnClickListener(new AuthorClickListener(this, item));

            // Rows without comments hide the nested list; otherwise each bind builds a new
            // CommentAdapter wired to this adapter for its context.
            if (item.Comments == null || item.Comments.size() == 0) {
                holder.commentList.setVisibility(View.GONE);
            } else {
                CommentAdapter comments = new CommentAdapter();
                comments.adapter = this;
                comments.comments = item.Comments;
                holder.commentList.setAdapter(comments);
            }
        }


        return convertView;
    }
}
