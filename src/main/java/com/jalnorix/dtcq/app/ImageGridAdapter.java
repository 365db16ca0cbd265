/*
 * Feeds a grid of image cards, each showing an ImageInfo's val0 as its title and loading the image
 * keyed by val1 through the shared ImageLoader, with an empty icon as placeholder. Card views are
 * recycled, each carrying its ImageViewHolder as tag.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.liux.app.data.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ImageInfo> images = new ArrayList<ImageInfo>();
	private Context context = null;
	private GridView gridView;
	/**
	 * Decoded once in the constructor and shared by every cell while its image loads.
	 */
	private Bitmap placeholderBitmap;

	public ImageGridAdapter(Context context, List<ImageInfo> imageList, GridView gridView) {
		this.context = context;
		images = imageList;
		inflater = LayoutInflater.from(this.context);
		placeholderBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.icon_empty);
		this.gridView = gridView;
	}

	@Override
	public int getCount() {
		// Yields 0 for an empty list; a null list would throw here.
		return images.size() <= 0 ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list; otherwise position must be in range or get throws.
		return images.size() <= 0 ? null : images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return images.size() <= 0 ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		// A card is inflated only when no recycled view is passed in; a recycled view already
		// carries its holder as tag.
		if (convertView == null) {
			holder=new ImageViewHolder();
			convertView = inflater.inflate(R.layout.a_image_brief_card, null); //行元素布局
			holder.icon = (ImageView)convertView.findViewById(R.id.image_card_icon);
			holder.title = (TextView)convertView.findViewById(R.id.image_card_title);
			convertView.setTag(holder);
		}else{
			holder=(ImageViewHolder) convertView.getTag();
		}

		holder.title.setText(images.get(position).val0);

		// The tag is set before displayImage is called. The key gets a "dtcqpic/" prefix, e.g. val1
		// "a.png" becomes "dtcqpic/a.png".
		holder.icon.setTag("dtcqpic/"+images.get(position).val1);
		// displayImage receives only the view and the placeholder, so the key reaches it through
		// the tag set just above.
		ImageLoader.getInstance(this.context).displayImage(holder.icon, placeholderBitmap);
		return convertView;
	}
}
