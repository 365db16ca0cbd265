/*
 * Feeds an endlessly looping banner carousel: getCount reports a practically unbounded size, and
 * both updateTitle and BannerViewHolder.bind wrap the raw page position onto the banner list with
 * a modulo. getView inflates a page once, keeps its holder in the view's tag, and rebinds the
 * holder on reuse. onPageSelected writes the current banner's title into the shared TextView.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LibaoBannerInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerAdapter extends ViewFlowAdapter {

    private Context context;
    List<LibaoBannerInfo> banners;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    private TextView titleView;

    public BannerAdapter(Context context, List<LibaoBannerInfo> banners, TextView titleView) {
        this.context = context;
        this.banners = banners;
        this.titleView = titleView;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public void setSliders(List<LibaoBannerInfo> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public void onPageSelected(int position) {
        updateTitle(position);
    }

    public void updateTitle(int pos) {
        if (banners != null && banners.size() > 0) {
            // Wraps the page index onto the list, for example page 7 with 3 banners shows banner
            // 1; an empty or null list leaves the title unchanged.
            int position = pos % banners.size();
            LibaoBannerInfo banner = banners.get(position);
            titleView.setText(banner.Title);
        }
    }

    @Override
    public int getCount() {
        // Lets the flow keep scrolling in either direction; the real banner for a page is always
        // its position modulo the list size.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BannerViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.viewflow_imageitem, null);
            holder = new BannerViewHolder(this, context, view);
            view.setTag(holder);
        } else {
            holder = (BannerViewHolder) view.getTag();
        }
        // Binding is skipped on a null or empty list because bind divides by the list size, so the
        // page keeps whatever image it already had.
        if (banners != null && banners.size() > 0) {
            holder.bind(position);
        }
        return view;
    }

}
