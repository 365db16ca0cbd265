/*
 * Opens the home screen through Navigator.openHome, using the fragment's activity, when the square
 * tab that fillSquareTabs builds is tapped.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.util.Navigator;

class ForumSquareClickListener implements View.OnClickListener {

    final ForumInfoFragment fragment;

    ForumSquareClickListener(ForumInfoFragment forumInfoFragment) {
        fragment = forumInfoFragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.openHome(fragment.context);
    }
}
