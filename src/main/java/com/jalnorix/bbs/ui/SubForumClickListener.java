/*
 * Opens a sub-forum list from ForumInfoFragment. It passes the tapped tab's String tag and label,
 * together with currentId, the forum's name and fromHome.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.widget.TextView;

import com.jalnorix.bbs.util.Navigator;

/**
 * A sub-forum tab opens that sub-forum as the child of the forum shown.
 */
class SubForumClickListener implements View.OnClickListener {
    final ForumInfoFragment fragment;

    SubForumClickListener(ForumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The view must be a TextView whose tag is a String, or the casts throw.
        Navigator.openForumList(fragment.context, fragment.currentId, (String) v.getTag(),
                fragment.forumInfo.Name, ((TextView) v).getText().toString(), false, 0, fragment.fromHome);
    }
}
