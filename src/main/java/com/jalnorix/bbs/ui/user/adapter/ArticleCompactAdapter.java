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

/**
 * Lists articles in the compact layout without an image. A null list is treated as empty.
 */
public class ArticleCompactAdapter extends BaseAdapter {

    private Context context;
    private List articles;
    private LayoutInflater inflater;

    public ArticleCompactAdapter(List articles, Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.setArticles(articles);
    }

    public void openArticle(int position) {
        Intent intent = new Intent(this.context, ForumInfoActivity2.class);
        String idKey = "id";
        // The pull-to-refresh list puts a header row first, so positions are one ahead of the index.
        String id = ((Article)this.articles.get(position - 1)).Id;
        intent.putExtra(idKey, id);
        String fromUserKey = "isFromUser";
        intent.putExtra(fromUserKey, true);
        this.context.startActivity(intent);
    }

    /**
     * Null becomes an empty list so that getCount and getView never see null.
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

    public Object getItem(int position) {
        return this.articles.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Article article = (Article)this.articles.get(position);
        Object tag;
        ArticleCompactViewHolder holder;
        // New rows cache their child views in a holder tag. Recycled rows reuse that holder.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.foruminfo_item3, (ViewGroup)null);
            holder = new ArticleCompactViewHolder(this);
            TextView titleView = (TextView)convertView.findViewById(R.id.tv_titlename);
            holder.titleView = titleView;
            TextView authorView = (TextView)convertView.findViewById(R.id.tv_autoName);
            holder.authorView = authorView;
            TextView timeView = (TextView)convertView.findViewById(R.id.tv_time);
            holder.timeView = timeView;
            TextView replyCountView = (TextView)convertView.findViewById(R.id.tv_msgCount);
            holder.replyCountView = replyCountView;
            TextView viewCountView = (TextView)convertView.findViewById(R.id.tv_viewCount);
            holder.viewCountView = viewCountView;
            convertView.setTag(holder);
        } else {
            tag = convertView.getTag();
            holder = (ArticleCompactViewHolder)tag;
        }

        TextView authorView = holder.authorView;
        // CreatedBy must be non-null, or this line throws.
        String nickname = article.CreatedBy.Nickname;
        authorView.setText(nickname);
        TextView timeView = holder.timeView;
        String createTime = article.CreateTime;
        // Keeps the first ten characters of CreateTime. A shorter value throws
        // StringIndexOutOfBoundsException.
        CharSequence date = createTime.subSequence(0, 10);
        timeView.setText(date);
        TextView replyCountView = holder.replyCountView;
        // The count is built as text because setText(int) would treat the number as a resource id.
        StringBuilder replyBuilder = (new StringBuilder()).append("");
        int replyCount = article.ReplyCount;
        String replyText = replyBuilder.append(replyCount).toString();
        replyCountView.setText(replyText);
        TextView viewCountView = holder.viewCountView;
        StringBuilder viewBuilder = (new StringBuilder()).append("");
        int viewCount = article.ViewCount;
        String viewText = viewBuilder.append(viewCount).toString();
        viewCountView.setText(viewText);
        TextView titleView = holder.titleView;
        String title = article.Title;
        titleView.setText(title);
        return convertView;
    }
}
