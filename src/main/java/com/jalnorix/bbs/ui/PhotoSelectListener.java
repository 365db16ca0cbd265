/*
 * PhotoGridAdapter calls this on a tap, and PhotoSelectCallback implements it.
 */
package com.jalnorix.bbs.ui;

/**
 * Told when a photo of the gallery is picked or dropped; answers whether the change is taken.
 */
interface PhotoSelectListener {
    boolean onPhotoSelect(Photo photo, boolean selected);
}
