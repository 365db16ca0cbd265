/*
 * Caches the title, icon and plate layout views of one forum row, so recycled rows skip lookups.
 */
package com.jalnorix.bbs.ui.user.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ForumPlateViewHolder {

    final ForumPlateAdapter adapter;
    TextView titleView;
    LinearLayout plateLayout;
    ImageView iconView;

    ForumPlateViewHolder(ForumPlateAdapter adapter) {
        this.adapter = adapter;
    }
}
