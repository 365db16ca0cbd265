/*
 * Supplies the rows of CodesDialog, one row for each string in the codes array. getView inflates a
 * row only when no recycled view is passed in. It stores a CodeViewHolder as the new view's tag
 * and rebinds that holder to the requested position on every call. getCount, getItem and getItemId
 * all treat a null array as empty.
 */
package com.jalnorix.bbs.ui.libao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jalnorix.bbs.R;

/**
 * 淘号对话框，礼包卡密adapter
 *
 */
@SuppressLint("NewApi")
public class CodesAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private Context context = null;
    private int selectedPosition = -1;
    String[] codes;
    DisplayImageOptions imageOptions;

    public CodesAdapter(Context context, String[] codes)
    {
        this.context = context;
        this.codes = codes;
        this.inflater = LayoutInflater.from(context);

        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount()
    {
        // With a null array the count is 0, so the list requests no rows and getView never indexes
        // into codes.
        return codes==null?0:codes.length;
    }


    @Override
    public Object getItem(int position)
    {
        return codes==null?null:codes[position];
    }

    @Override
    public long getItemId(int position)
    {
        return codes==null?0:position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CodeViewHolder holder;
        View v = convertView;
        // A recycled view already carries its holder as its tag, so only new views are inflated
        // and given a holder.
        if (v == null) {
            v = inflater.inflate(R.layout.frame_libao_taohao_codes_item, null);
            holder = new CodeViewHolder(this,context, v);
            v.setTag(holder);
        } else {
            holder = (CodeViewHolder) v.getTag();
        }
        // The holder is rebound on every call because a recycled view may have shown a different
        // position before.
        holder.bind(position);
        return v;
    }

}
