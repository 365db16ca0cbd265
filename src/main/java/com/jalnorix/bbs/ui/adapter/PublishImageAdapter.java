/*
 * Backs the publish screen's image grid. The count is the number of images plus one; positions
 * below the size decode the file at ThumbnailUrl, and the final position shows post_icon_add.
 * ImageItemClickListener depends on this same split to add or remove images.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of the picked images (ThumbnailUrl holds the local path), followed by one "add" cell.
 */
public class PublishImageAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<ImageInfo> images;

    public PublishImageAdapter(Context context, List<ImageInfo> images) {
        this.inflater = LayoutInflater.from(context);
        setImages(images);
    }

    public void setImages(List<ImageInfo> images) {
        // A null list becomes an empty one, leaving only the add cell.
        this.images = images == null ? new ArrayList<ImageInfo>() : images;
    }

    @Override
    public int getCount() {
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_publish_image, parent, false));
        if (position < images.size()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes at a quarter of the width and height, so 1/16 of the
            // pixels; for example, a 4000×3000 photo becomes 1000×750.
            options.inSampleSize = 4;
            // The file is decoded on every bind. decodeFile returns null for an unreadable path,
            // which leaves the cell without an image.
            view.setImageBitmap(BitmapFactory.decodeFile(images.get(position).ThumbnailUrl, options));
        } else {
            view.setImageResource(R.drawable.post_icon_add);
        }
        return view;
    }
}
