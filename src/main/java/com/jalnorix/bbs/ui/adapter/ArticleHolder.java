/*
 * Caches the views of one ArticleAdapter row; compact rows fill only divider, icon and title and
 * leave the rest null.
 */
package com.jalnorix.bbs.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ArticleHolder {
    final ArticleAdapter adapter;
    View divider;
    ImageView icon;
    TextView title;
    TextView author;
    TextView time;
    TextView replyCount;
    TextView viewCount;

    ArticleHolder(ArticleAdapter adapter) {
        this.adapter = adapter;
    }
}
