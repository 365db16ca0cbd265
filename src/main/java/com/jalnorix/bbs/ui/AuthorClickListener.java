/*
 * Opens the user info screen for the author of the thread's main post when the author view is
 * clicked.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.util.Navigator;

class AuthorClickListener implements OnClickListener {
    final ArticleInfoResponse response;
    final ForumInfoActivity2 activity;

    AuthorClickListener(ForumInfoActivity2 a, ArticleInfoResponse response) {
        this.activity = a;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // The author Id is held as a String and converted with Integer.parseInt, which throws on
        // text that isn't a number.
        Navigator.openUserInfo(activity, Integer.parseInt(response.MainPost.Author.Id));
    }
}
