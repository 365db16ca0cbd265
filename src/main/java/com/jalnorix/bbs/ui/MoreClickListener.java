/*
 * One listener serves two kinds of button of ForumInfoFragment, told apart by view id. btn_more
 * toggles the strip according to its current visibility; any other view goes through the login and
 * status checks.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;

/**
 * The more button opens or closes the sub-forum strip; the clock button resides in the forum,
 * or checks in where the user already resides. Both need a signed-in user.
 */
class MoreClickListener implements View.OnClickListener {
    final ForumInfoFragment fragment;

    MoreClickListener(ForumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_more) {
            if (fragment.subForumScroll.getVisibility() == View.VISIBLE)
                fragment.hideSubForums();
            else
                fragment.showSubForums();
        } else if (!AppConfig.loggedIn) {
            // A guest is only sent to log in; no clock request is made.
            Navigator.openLogin(fragment.context);
        } else if (fragment.forumInfo != null && fragment.forumInfo.UserStatus != null) {
            // Nothing happens until forumInfo and its UserStatus are present. CanReside chooses
            // which of the two codes joinClock receives.
            fragment.joinClock(fragment.forumInfo.UserStatus.CanReside ? "rz" : "dk");
        }
    }
}
