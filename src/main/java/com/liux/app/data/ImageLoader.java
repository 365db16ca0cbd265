package com.liux.app.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows pictures in image views; the view's tag holds the picture's address, or the path of a
 * picture in the app's assets.
 */
public class ImageLoader {
	private static ImageLoader instance;

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

	/** Shows the placeholder (when given) until the picture has come. */
	public void displayImage(ImageView view, Bitmap placeholder) {
		load(view, placeholder, null);
	}

	/** As displayImage; once the picture shows, the view's tag under its id becomes "loaded". */
	public void loadFlipImage(final ImageView view, Bitmap placeholder) {
		load(view, placeholder, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String uri, View shown, Bitmap image) {
				view.setTag(view.getId(), "loaded");
			}
		});
	}

	private void load(ImageView view, Bitmap placeholder, SimpleImageLoadingListener listener) {
		Object tag = view.getTag();
		if (placeholder != null)
			view.setImageBitmap(placeholder);
		if (tag == null)
			return;
		String key = tag.toString();
		String uri = key.contains("://") ? key : "assets://" + key;
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, view, listener);
	}
}
