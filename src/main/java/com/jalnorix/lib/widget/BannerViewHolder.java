/*
 * Holds one banner page's image view and rebinds it whenever the adapter calls bind, using the
 * adapter's shared list, image loader and display options. bind wraps the position, shows the
 * banner's slider image or a bundled default drawable, and installs a fresh click listener for
 * that banner.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LibaoBannerInfo;
import com.jalnorix.lib.util.StringUtils;

public class BannerViewHolder {

    final BannerAdapter adapter;
    Context context;
    private View itemView;
    private ImageView imageView;
    private int position;

    public BannerViewHolder(BannerAdapter adapter, Context context, View itemView) {
        this.adapter = adapter;
        this.context = context;
        this.itemView = itemView;
        imageView = (ImageView) itemView.findViewById(R.id.viewflow_image);
    }

    public void bind(int position) {
        // Callers must ensure the list is non-empty, or this modulo throws.
        this.position = position % adapter.banners.size();
        LibaoBannerInfo banner = adapter.banners.get(this.position);
        if (!StringUtils.isEmpty(banner.Slider)){
            adapter.imageLoader.displayImage(banner.Slider, imageView, adapter.displayOptions);
        }else{
            adapter.imageLoader.displayImage("drawable://" + R.drawable.banner_default, imageView);
        }
        itemView.setOnClickListener(new BannerClickListener(this, banner));
    }
}
