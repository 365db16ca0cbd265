/*
 * Shows the photos of an album read from the cache key album in a three-column grid and lets the
 * user pick some, each pick also appearing as a thumbnail in a horizontal strip. selectedPhotos
 * maps each picked photo to its strip view in the order of picking. Tapping a strip view scrolls
 * the grid to that photo, and finishing stores the picks under photos_return and returns
 * RESULT_OK.
 */
package com.jalnorix.bbs.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.widget.HitChildLinearLayout;
import com.jalnorix.bbs.widget.OnChildClickListener;
import com.jalnorix.lib.util.CacheUtils;
import com.jalnorix.lib.util.ScreenUtils;
import com.jalnorix.lib.widget.BadgeView;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements OnChildClickListener {
	public static final String TAG = GalleryActivity.class.getSimpleName();
	private GridView photoGrid;

	int photoLimit;
	int columnWidth;
	int thumbnailSize;
	List<Photo> photoList;
	boolean isVisible;
	LinkedHashMap<Photo, View> selectedPhotos;

	BitmapFactory.Options thumbnailOptions;
	HorizontalScrollView scrollView;
	HitChildLinearLayout wrapperLayout;
	BadgeView badgeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		selectedPhotos = new LinkedHashMap<Photo, View>();
		Log.d(TAG, "ColumnWidth:" + columnWidth);
		// The limit extra defaults to the shared AppConfig.maxUploadCount.
		photoLimit = getIntent().getIntExtra("limit", AppConfig.maxUploadCount);
		thumbnailOptions = new BitmapFactory.Options();
		thumbnailSize = getResources().getDimensionPixelSize(R.dimen.photo_thumbnail_small);
		thumbnailOptions.outHeight = thumbnailSize;
		thumbnailOptions.outWidth = thumbnailSize;
		photoGrid = (GridView) findViewById(R.id.list);
		// Screen width minus 4dp, split into three: on a 1080px screen at density 3, (1080 - 12) /
		// 3 gives 356px per column.
		columnWidth = (getScreenWidth() - ScreenUtils.dpToPx(this, 4)) / 3;
		photoGrid.setColumnWidth(columnWidth);

		// The album must already be in the cache; its items back both the grid and the index
		// lookup in onChildClick.
		PhotoAlbum rotate = (PhotoAlbum) CacheUtils.get("album");
		photoList = rotate.items;
		photoGrid.setAdapter(new PhotoGridAdapter(this, this, createCallback(), rotate.items));

		scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
		wrapperLayout = (HitChildLinearLayout) findViewById(R.id.wrapper);
		wrapperLayout.setOnChildClickListener(this);
		badgeView = (BadgeView) findViewById(R.id.badge);
		badgeView.hide();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// isVisible is true between onStart and onStop.
		isVisible = true;
	}

	@Override
	protected void onStop() {
		isVisible = false;
		super.onStop();
	}

	View createThumbnailView(Photo item) {
		// Inflated against the strip to get its layout params but not attached; the MINI_KIND
		// thumbnail is fetched from MediaStore by image id.
		ImageView thumbnail = (ImageView) getLayoutInflater().inflate(R.layout.view_photo_select_item, wrapperLayout, false);
		thumbnail.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), item.id, MediaStore.Images.Thumbnails.MINI_KIND, thumbnailOptions));
		return thumbnail;
	}

	// 返回按钮事件
	@Override
	public void onBackClick(View view) {
		finish();
	}

	// 完成按钮事件
	public void onCompleteClick(View view) {
		// The key set is copied in insertion order, so the receiver sees the photos in the order
		// they were picked.
		CacheUtils.put("photos_return", new LinkedList<Photo>(selectedPhotos.keySet()));
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onChildClick(View child) {
		// Finds the photo whose strip view is this exact child, compared by reference, and scrolls
		// the grid to its position; a child that is not in the map leaves now at -1, so nothing
		// moves.
		int now = -1;
		if (selectedPhotos.containsValue(child)) {
			for (Photo item : selectedPhotos.keySet()) {
				if (selectedPhotos.get(item) == child) {
					now = photoList.indexOf(item);
				}
			}
		}
		if (now != -1)
			photoGrid.setSelection(now);
	}

	private PhotoSelectListener createCallback() {
		return new PhotoSelectCallback(this);
	}

}
