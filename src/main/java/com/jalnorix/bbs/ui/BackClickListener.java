package com.jalnorix.bbs.ui;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
    final HtmlPageActivity activity;

    BackClickListener(HtmlPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
