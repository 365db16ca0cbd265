/*
 * Handles taps on the publish screen's image grid, where cells 0 to size-1 are the picked images
 * and the one cell after them is the add cell.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.bbs.util.AppConfig;

/**
 * The last cell of the image grid picks more photos; an image cell removes that image.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ForumPublishActivity activity;

    ImageItemClickListener(ForumPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position below the list size is an image cell. For example, with 3 images, positions
        // 0–2 remove an image and position 3 is the add cell.
        if (position < activity.selectedImages.size()) {
            activity.selectedImages.remove(position);
            // The adapter is handed the same list again and redrawn, so the grid loses one cell.
            activity.imageAdapter.setImages(activity.selectedImages);
            activity.imageAdapter.notifyDataSetChanged();
        } else if (activity.selectedImages.size() < AppConfig.maxUploadCount) {
            Intent intent = new Intent(activity, AlbumListActivity.class);
            intent.putExtra("limit", AppConfig.maxUploadCount - activity.selectedImages.size());
            activity.startActivityForResult(intent, activity.requestPickPhotos);
        }
    }
}
