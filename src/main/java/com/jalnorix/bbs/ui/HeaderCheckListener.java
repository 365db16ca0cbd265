/*
 * On each tab check, sets the fragment's currentId and resets paging. It then shows a loading
 * dialog, requests that forum's topics filtered by typeId into listCallback, and reloads the forum
 * info.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.OnHeaderCheckListener;

/**
 * The header's left tab shows the parent forum, the right tab the child forum.
 */
class HeaderCheckListener implements OnHeaderCheckListener {
    final ForumInfoFragment fragment;

    HeaderCheckListener(ForumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheck(boolean isLeft) {
        fragment.currentId = isLeft ? fragment.forumId : fragment.childId;
        // Resetting here makes the list for the newly chosen forum start from its first page, not
        // from the old forum's page.
        fragment.page = 0;
        LoadingDialog.show(fragment.context, true);
        fragment.forumModel.loadForumList(fragment.currentId, fragment.typeId, fragment.listCallback);
        fragment.loadForumInfo();
    }
}
