/*
 * Click handler that starts SearchActivity with an explicit intent built from the header's
 * context; no extras are passed.
 */
package com.jalnorix.bbs.widget;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.ui.SearchActivity;

/**
 * The header's search icon opens the forum search.
 */
class SearchClickListener implements View.OnClickListener {
    final MyHeaderLayout header;

    SearchClickListener(MyHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        header.context.startActivity(new Intent(header.context, SearchActivity.class));
    }
}
