/*
 * Implements PhotoSelectListener for GalleryActivity. selectedPhotos maps each photo to its
 * thumbnail view in wrapperLayout, so dropping a photo removes exactly that view, and badgeView
 * always shows the map's size.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.lib.util.ToastUtil;

/**
 * Keeps the gallery's picked photos, their thumbnail strip and the counter, up to photoLimit.
 */
class PhotoSelectCallback implements PhotoSelectListener {
    final GalleryActivity activity;

    PhotoSelectCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPhotoSelect(Photo photo, boolean selected) {
        if (selected) {
            // For example, with photoLimit 3 and 3 already picked, a fourth pick is refused, and
            // false tells the grid to leave the check hidden.
            if (activity.selectedPhotos.size() >= activity.photoLimit) {
                ToastUtil.showToast(activity, "最多只能选择" + activity.photoLimit + "张图片");
                return false;
            }
            View thumbnail = activity.createThumbnailView(photo);
            activity.wrapperLayout.addView(thumbnail);
            activity.selectedPhotos.put(photo, thumbnail);
        } else {
            // remove returns the stored thumbnail, which is then taken off the strip in the same
            // step.
            activity.wrapperLayout.removeView(activity.selectedPhotos.remove(photo));
        }
        int count = activity.selectedPhotos.size();
        if (count == 0) {
            activity.badgeView.hide();
        } else {
            activity.badgeView.setText(count + "");
            activity.badgeView.show();
        }
        return true;
    }
}
