/*
 * Finishes the AlbumListActivity it was built with when its view is clicked, closing the album
 * list screen.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

class AlbumListCloseListener implements OnClickListener {
    final AlbumListActivity activity;

    AlbumListCloseListener(AlbumListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
