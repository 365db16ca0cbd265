/*
 * Shares the article's current share info through ShareHelper. The fields are whatever
 * HtmlPageTask has filled in so far, or a fresh entity's values before the page has loaded.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.lib.share.ShareHelper;

class ShareClickListener implements android.view.View.OnClickListener {

    final HtmlPageActivity activity;

    ShareClickListener(HtmlPageActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        if (activity.shareInfo != null) {
            ShareHelper.share(activity, activity.shareInfo);
        }
    }
}
