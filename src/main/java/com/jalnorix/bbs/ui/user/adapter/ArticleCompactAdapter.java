/*
 * Feeds a list of articles to a list view as compact rows without an image, and opens the tapped
 * article's detail screen. Recycled rows are reused through a holder kept in the row's tag. The
 * list is held as given, and a null list becomes an empty one so getCount returns 0.
 */
package com.jalnorix.bbs.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.ui.ForumInfoActivity2;

import java.util.ArrayList;
import java.util.List;

public class ArticleCompactAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list of Article objects; items are cast to Article whenever they are read.
     */
    private List articles;
    private LayoutInflater inflater;

    public ArticleCompactAdapter(List articles, Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.setArticles(articles);
    }

    /**
     * Takes a position one ahead of the article index: position 1 opens article 0, while position
     * 0 would ask for index -1 and throw.
     */
    public void openArticle(int position) {
        Intent intent = new Intent(this.context, ForumInfoActivity2.class);
        // The pull-to-refresh list puts a header row first, so positions are one ahead of the index.
        String id = ((Article)this.articles.get(position - 1)).Id;
        intent.putExtra("id", id);
        intent.putExtra("isFromUser", true);
        this.context.startActivity(intent);
    }

    /**
     * Only swaps the stored list and does not call notifyDataSetChanged, so the caller must
     * refresh the view.
     */
    public void setArticles(List articles) {
        if(articles == null) {
            articles = new ArrayList();
        }

        this.articles = articles;
    }

    public int getCount() {
        return this.articles.size();
    }

    /**
     * Unlike openArticle, getItem uses the position directly as the list index.
     */
    public Object getItem(int position) {
        return this.articles.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Article article = (Article)this.articles.get(position);
        ArticleCompactViewHolder holder;
        // Inflation and view lookups happen only for a new row; a recycled row gets its holder
        // back from the tag.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.foruminfo_item3, null);
            holder = new ArticleCompactViewHolder(this);
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_titlename);
            holder.authorView = (TextView)convertView.findViewById(R.id.tv_autoName);
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
            holder.replyCountView = (TextView)convertView.findViewById(R.id.tv_msgCount);
            holder.viewCountView = (TextView)convertView.findViewById(R.id.tv_viewCount);
            convertView.setTag(holder);
        } else {
            holder = (ArticleCompactViewHolder)convertView.getTag();
        }

        holder.authorView.setText(article.CreatedBy.Nickname);
        // Shows the first ten characters of CreateTime; a value shorter than ten characters makes
        // subSequence throw.
        holder.timeView.setText(article.CreateTime.subSequence(0, 10));
        holder.replyCountView.setText("" + article.ReplyCount);
        holder.viewCountView.setText("" + article.ViewCount);
        holder.titleView.setText(article.Title);
        return convertView;
    }
}
