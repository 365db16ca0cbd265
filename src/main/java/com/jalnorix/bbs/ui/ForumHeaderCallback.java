/*
 * Runs when the forum-info request answers: it stores the response on the fragment, and if there
 * is one it fills in the counts, title and icon, rebuilds the post-type and sub-forum tabs, sets
 * the clock button from UserStatus and updates the publish button. All the state it writes lives
 * on ForumInfoFragment, and the loading dialog is dismissed last on every path.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoResponse;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

/**
 * Fills the forum header from the forum-info response, then sets up the tabs, the clock button and
 * the publish button.
 */
class ForumHeaderCallback implements ResultCallback {

    final ForumInfoFragment fragment;

    ForumHeaderCallback(ForumInfoFragment forumInfoFragment) {
        fragment = forumInfoFragment;
    }

    @Override
    public void onResult(Object result) {
        // The response is stored even when null. The view updates are then skipped, but the dialog
        // still closes.
        fragment.forumInfo = (ForumInfoResponse) result;
        if (fragment.forumInfo != null) {
            // Logs the forum id through Navigator's debug helper before any view is touched.
            Navigator.logDebug(fragment.forumInfo.Id);
            // Counts are joined to "" so setText takes them as text, not as a resource id.
            fragment.settledCountView.setText("" + fragment.forumInfo.ResidentCount);
            fragment.invitationCountView.setText("" + fragment.forumInfo.PostCount);
            fragment.headerLayout.setTitleText(fragment.forumInfo.Name);
            // ImageLoader loads the icon URL into gameIconView asynchronously; the header does not
            // wait for it.
            ImageLoader.getInstance().displayImage(
                    fragment.forumInfo.Icon,
                    fragment.gameIconView);

            // Post-type tabs are rebuilt on every load.
            fragment.buildPostTypeTabs();
            // A null and an empty sub-forum list are handled alike.
            if (fragment.forumInfo.SubForums == null
                    || fragment.forumInfo.SubForums.size() == 0) {
                // Without sub-forums, the more button is hidden only when the fragment was opened
                // from home.
                if (fragment.fromHome) {
                    fragment.moreButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // fillSquareTabs gets the sub-forum list only when it has entries.
                fragment.fillSquareTabs(fragment.forumInfo.SubForums);
            }
            // Inside this block forumInfo is already non-null, so the branch turns on UserStatus
            // alone.
            if (fragment.forumInfo != null
                    && fragment.forumInfo.UserStatus != null) {
                fragment.updateClockState(
                        fragment.forumInfo.UserStatus.CanCheckin,
                        fragment.forumInfo.UserStatus.CanReside,
                        fragment.forumInfo.UserStatus.ForumLevel);
            } else {
                // Without UserStatus, the button behaves as if check-in were allowed, with forum
                // level "0".
                fragment.updateClockState(true, false, "0");
            }
            // Runs after the clock state is set, on every non-null response.
            fragment.updatePublishVisibility();
        }
        LoadingDialog.dismiss();
    }
}
