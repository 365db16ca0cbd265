/*
 * Feeds a list view with forum articles and picks one of two layouts per row. Pinned or rotating
 * articles get a compact row with only an icon, a title and a divider. All other articles get a
 * full row with author, date, reply and view counts, and a lock or unread icon. The adapter keeps
 * its own copy of the list, and setArticles replaces that copy without notifying the view. Each
 * inflated row stores an ArticleHolder as its tag, so recycled rows skip the findViewById lookups.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Article;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter owns this list and refills it rather than keeping the caller's list, so later
     * changes to the caller's list do not reach the rows.
     */
    private List<Article> articles = new ArrayList<Article>();

    public ArticleAdapter(Context context, List<Article> data) {
        this.context = context;
        setArticles(data);
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them.
     */
    public void setArticles(List<Article> data) {
        if (data != null) {
            articles.clear();
            articles.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two view types, a recycled convertView always comes from the same layout as the row
        // being bound, and the holder casts and fields used below rely on that.
        return 2;
    }

    // Pinned or rotating articles use the compact layout (type 0)
    @Override
    public int getItemViewType(int position) {
        // Guards the empty case so the list lookup below is never made on an empty list.
        if(articles.size() == 0){
            return 0;
        }else{
            return articles.get(position).IsTop || articles.get(position).IsRotate ? 0 : 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Article item = articles.get(position);
        ArticleHolder holder;

        // Compact rows bind only the divider, icon and title, so author, time and count fields
        // stay null in their holders.
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                holder = new ArticleHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.foruminfo_item2, null);

                holder.divider = convertView.findViewById(R.id.line);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);

                convertView.setTag(holder);
            } else {
                holder = (ArticleHolder) convertView.getTag();
            }

            // The first row hides its divider so no line appears above the top item, and
            // visibility is set both ways because recycled rows keep their old state.
            if (position == 0)
                holder.divider.setVisibility(View.GONE);
            else
                holder.divider.setVisibility(View.VISIBLE);
        } else {
            if (convertView == null) {
                holder = new ArticleHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.foruminfo_item1, null);

                holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.title = (TextView) convertView.findViewById(R.id.tv_titlename);
                holder.author = (TextView) convertView.findViewById(R.id.tv_autoName);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.replyCount = (TextView) convertView.findViewById(R.id.tv_msgCount);
                holder.viewCount = (TextView) convertView.findViewById(R.id.tv_viewCount);

                convertView.setTag(holder);
            } else {
                holder = (ArticleHolder) convertView.getTag();
            }

            holder.author.setText(item.CreatedBy.Nickname);
            // Only the first ten characters of CreateTime are shown, so the string must be at
            // least that long or subSequence throws.
            holder.time.setText(item.CreateTime.subSequence(0, 10));
            holder.replyCount.setText(item.ReplyCount + "");
            holder.viewCount.setText(item.ViewCount + "");

            // The icon is set in both branches because a recycled row may still show the other
            // icon.
            if (item.IsLocked)
                holder.icon.setBackgroundResource(R.drawable.icon_lock);
            else
                holder.icon.setBackgroundResource(R.drawable.icon_no_read);
        }

        // Both holder kinds fill title, so this single bind serves both row types.
        holder.title.setText(item.Title);

        return convertView;
    }
}
