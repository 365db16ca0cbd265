package com.jalnorix.lib.widget;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.db.entity.LibaoBannerInfo;
import com.jalnorix.bbs.ui.ForumInfoActivity2;
import com.jalnorix.bbs.ui.libao.LiBaoDetailActivity;

class BannerClickListener implements View.OnClickListener {

    final LibaoBannerInfo info;
    final BannerViewHolder holder;

    BannerClickListener(BannerViewHolder holder, LibaoBannerInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Banners whose Sub contains "ka" and whose Type contains "Activity" open the gift pack's
        // detail screen, Type "Topic" opens that topic. Other clicks do nothing, and a null Sub
        // throws.
        if (info.Sub.contains("ka") && info.Type.contains("Activity")) {
            holder.context.startActivity(new Intent(holder.context, LiBaoDetailActivity.class)
                    .putExtra("LIBAO_ID", info.Id));
        } else if ("Topic".equals(info.Type)) {
            holder.context.startActivity(new Intent(holder.context, ForumInfoActivity2.class)
                    .putExtra("id", String.valueOf(info.Id)));
        }

    }
}
