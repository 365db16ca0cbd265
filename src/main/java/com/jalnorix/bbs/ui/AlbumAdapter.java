/*
 * Adapts a list of PhotoAlbum to rows of adapter_album: getView fills in the name, the count as
 * text and a mini thumbnail read from MediaStore by coverId through the activity's
 * ContentResolver. The list is held by reference, not copied, so changes to it show after
 * notifyDataSetChanged.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.R;

import java.util.List;

/**
 * Rows of the album list: the newest photo, the album name and its photo count.
 */
class AlbumAdapter extends BaseAdapter {
    final AlbumListActivity activity;
    private final LayoutInflater inflater;
    private final List<PhotoAlbum> albums;

    AlbumAdapter(AlbumListActivity activity, Context context, List<PhotoAlbum> albums) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; inflating with attachToRoot false leaves adding
        // the row to the list view.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.adapter_album, parent, false);
        // The count below is turned into text with count + "", because setText with an int would
        // look up a string resource instead.
        PhotoAlbum album = albums.get(position);
        ((TextView) view.findViewById(R.id.tv_album_name)).setText(album.name);
        ((TextView) view.findViewById(R.id.tv_album_count)).setText(album.count + "");
        ((ImageView) view.findViewById(R.id.iv_album_cover)).setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(
                activity.getContentResolver(), album.coverId, MediaStore.Images.Thumbnails.MINI_KIND, null));
        return view;
    }
}
