/*
 * Opens the tapped commented article by passing the clicked row's position straight to the
 * adapter's openArticle.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;
import android.widget.AdapterView;

class UserCommentArticlesItemClickListener implements AdapterView.OnItemClickListener {
    final UserCommentArticlesActivity activity;

    UserCommentArticlesItemClickListener(UserCommentArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.openArticle(position);
    }
}
