/*
 * Caches the five text views of one compact article row, so a recycled row is rebound without
 * lookups.
 */
package com.jalnorix.bbs.ui.user.adapter;

import android.widget.TextView;

class ArticleCompactViewHolder {

    final ArticleCompactAdapter adapter;
    TextView titleView;
    TextView authorView;
    TextView timeView;
    TextView replyCountView;
    TextView viewCountView;

    ArticleCompactViewHolder(ArticleCompactAdapter adapter) {
        this.adapter = adapter;
    }
}
