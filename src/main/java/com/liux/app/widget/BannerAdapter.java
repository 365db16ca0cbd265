/*
 * Feeds a ViewFlowAdapter with a banner list that seems endless. The count is Integer.MAX_VALUE
 * and every position wraps onto the list by modulo, so one BannerInfo serves many pages. Each page
 * is an ImageView filled by the shared ImageLoader, and selecting a page copies its title into the
 * TextView given at construction.
 */
package com.liux.app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.lib.widget.ViewFlowAdapter;
import com.liux.app.json.BannerInfo;
import com.liux.app.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pages of the home banner: the pictures repeat without end, the title view shows the title of
 * the page in front, a tap opens the banner's link.
 */
public class BannerAdapter extends ViewFlowAdapter {
	private final Context context;
	private List<BannerInfo> banners;
	private final TextView titleView;

	public BannerAdapter(Context context, List<BannerInfo> banners, TextView titleView) {
		this.context = context;
		this.banners = banners;
		this.titleView = titleView;
	}

	public void setBanners(List<BannerInfo> banners) {
		this.banners = banners;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero pages, which keeps getItem from dividing by zero.
		return banners == null || banners.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public BannerInfo getItem(int position) {
		// With 3 banners, position 7 gives 7 % 3 = 1, the second banner.
		return banners.get(position % banners.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view is reused only if it is an ImageView. Its old click listener is replaced
		// below with one for this page's banner.
		ImageView image = view instanceof ImageView ? (ImageView) view : new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		final BannerInfo banner = getItem(position);
		image.setContentDescription(banner.title);
		ImageLoader.getInstance().displayImage(banner.image, image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UiUtils.openLink(context, banner.type, banner.url);
			}
		});
		return image;
	}

	@Override
	public void onPageSelected(int position) {
		// Guarded because getItem would divide by zero on an empty list.
		if (getCount() > 0)
			titleView.setText(getItem(position).title);
	}
}
