/*
 * Shows forum sections as rows with a name and an icon, and opens the section's thread list when a
 * row's plate layout is tapped. Rows are recycled through a holder kept in the row's tag. Each
 * bind gives the layout a new click listener that holds that row's position.
 */
package com.jalnorix.bbs.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.lib.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ForumPlateAdapter extends BaseAdapter {

    /**
     * Read directly by ForumPlateClickListener when a row is clicked.
     */
    Context context;
    List forums;
    private LayoutInflater inflater;

    public ForumPlateAdapter(Context context, List forums) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.setForums(forums);
    }

    /**
     * A null list becomes empty so getCount returns 0; no change notification is sent here.
     */
    public void setForums(List forums) {
        if(forums == null) {
            forums = new ArrayList();
        }

        this.forums = forums;
    }

    public int getCount() {
        return this.forums.size();
    }

    public Object getItem(int position) {
        return this.forums.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ForumPlateViewHolder holder;
        if(convertView == null) {
            holder = new ForumPlateViewHolder(this);
            convertView = this.inflater.inflate(R.layout.item_forum_plate_seed, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_seed_title);
            holder.iconView = (ImageView)convertView.findViewById(R.id.iv_seed_ico);
            holder.plateLayout = (LinearLayout)convertView.findViewById(R.id.ll_seed_plate);
            convertView.setTag(holder);
        } else {
            holder = (ForumPlateViewHolder)convertView.getTag();
        }

        holder.titleView.setText(((Forum)this.forums.get(position)).Name);
        // A recycled row's old listener is replaced here, so a click always uses the position last
        // bound to this row.
        holder.plateLayout.setOnClickListener(new ForumPlateClickListener(this, position));
        // Loads the forum's Image into the icon view, passing loadimage_default as the drawable
        // argument.
        ImageLoader.display(holder.iconView, ((Forum)this.forums.get(position)).Image, R.drawable.loadimage_default);
        return convertView;
    }
}
