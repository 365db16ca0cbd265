/*
 * Feeds GalleryActivity's photo grid. Each cell is forced to a columnWidth square, shows a mini
 * thumbnail read from MediaStore, and shows a check mark when the photo is a key in the activity's
 * selectedPhotos map. A tap asks the PhotoSelectListener, and the check mark changes only when
 * that listener accepts.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnorix.bbs.R;

import java.util.List;

/**
 * Square thumbnails of one album; a tap picks or drops the photo through the listener.
 */
class PhotoGridAdapter extends BaseAdapter {
    final GalleryActivity activity;
    private final LayoutInflater inflater;
    private final PhotoSelectListener listener;
    /**
     * Held by reference, so changes made to this list show only after notifyDataSetChanged.
     */
    private final List<Photo> photos;

    PhotoGridAdapter(GalleryActivity activity, Context context, PhotoSelectListener listener, List<Photo> photos) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused safely because every per-cell setting below is reapplied:
        // size, check mark, thumbnail and click listener. A recycled view therefore never keeps an
        // earlier photo's state.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.adapter_gallery, parent, false);
        view.setLayoutParams(new AbsListView.LayoutParams(activity.columnWidth, activity.columnWidth));
        final Photo photo = photos.get(position);
        final ImageView check = (ImageView) view.findViewById(R.id.iv_gallery_check);
        check.setVisibility(activity.selectedPhotos.containsKey(photo) ? View.VISIBLE : View.GONE);
        ((ImageView) view.findViewById(R.id.iv_gallery_photo)).setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(
                activity.getContentResolver(), photo.id, MediaStore.Images.Thumbnails.MINI_KIND, activity.thumbnailOptions));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wanted state is the opposite of the map membership read at click time, not
                // at bind time, so it follows changes made elsewhere.
                boolean selected = !activity.selectedPhotos.containsKey(photo);
                // A false answer, such as from the photo limit check, leaves the check mark as it
                // was.
                if (listener.onPhotoSelect(photo, selected))
                    check.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        });
        return view;
    }
}
