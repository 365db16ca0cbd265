/*
 * Holds one image card's icon and title views, so recycled grid cells skip findViewById.
 */
package com.jalnorix.dtcq.app;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageViewHolder {
	ImageView icon;
	TextView title;
}
