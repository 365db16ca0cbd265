/*
 * Caches the image view and five text views of one article row, so a recycled row needs no
 * lookups.
 */
package com.jalnorix.bbs.ui.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder {

    final ArticleListAdapter adapter;
    ImageView imageView;
    TextView titleView;
    TextView authorView;
    TextView timeView;
    TextView replyCountView;
    TextView viewCountView;

    ArticleViewHolder(ArticleListAdapter adapter) {
        this.adapter = adapter;
    }
}
