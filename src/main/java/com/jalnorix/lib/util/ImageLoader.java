/*
 * Shows a URL in an ImageView through Universal Image Loader's shared instance. One placeholder
 * covers loading, empty URLs and failures, and memory and disk caching are both on. The shared
 * instance must be initialised before the first call.
 */
package com.jalnorix.lib.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows an image from a URL in a view, with a placeholder until it arrives, through Universal
 * Image Loader.
 */
public class ImageLoader {

    public static void display(ImageView view, String url, int placeholderRes) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes).showImageOnFail(placeholderRes)
                .cacheInMemory(true).cacheOnDisk(true).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }
}
