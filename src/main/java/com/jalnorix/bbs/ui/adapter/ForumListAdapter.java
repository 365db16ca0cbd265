/*
 * Backs an expandable list with a List of BBSZone, where each zone is a group and its Forums are
 * the children. Group rows show the zone name. Child rows show the forum name and icon, with
 * banner_default as the placeholder, and get a SectionClickListener holding this adapter and that
 * forum. Positions serve as ids and hasStableIds is false, so ids are not kept across data
 * changes.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.BBSZone;
import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.lib.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum home's zones as groups, each with its forums as rows that open the forum's topics.
 */
public class ForumListAdapter extends BaseExpandableListAdapter {
    final Context context;
    /**
     * Never null, because setZones swaps null for an empty list; getGroupCount then returns 0
     * instead of throwing.
     */
    private List<BBSZone> zones = new ArrayList<BBSZone>();

    public ForumListAdapter(Context context, List<BBSZone> zones) {
        this.context = context;
        setZones(zones);
    }

    /**
     * Takes the list by reference and sends no notification, so a caller changing zones must
     * notify the view itself.
     */
    public void setZones(List<BBSZone> zones) {
        this.zones = zones == null ? new ArrayList<BBSZone>() : zones;
    }

    @Override
    public int getGroupCount() {
        return zones.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each zone's Forums list must not be null; an empty one gives a group with no rows.
        return zones.get(groupPosition).Forums.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return zones.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return zones.get(groupPosition).Forums.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_zone, parent, false);
        ((TextView) convertView.findViewById(R.id.tv_zone_name)).setText(zones.get(groupPosition).Name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_section, parent, false);
        Forum forum = zones.get(groupPosition).Forums.get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_section_name)).setText(forum.Name);
        ImageLoader.display((ImageView) convertView.findViewById(R.id.iv_section_icon), forum.Image, R.drawable.banner_default);
        // A new listener is attached on every bind, so a recycled row always opens the forum it
        // now shows.
        convertView.setOnClickListener(new SectionClickListener(this, forum));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
