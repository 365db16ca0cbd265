/*
 * Starts ForumPublishActivity from ForumInfoFragment. It passes currentId as the "id" extra and
 * the forum's UserStatus serialized under "data".
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;

/**
 * Opens the publish screen for the forum shown, with the user's rights there; a guest is sent
 * to log in first.
 */
class PublishClickListener implements View.OnClickListener {
    final ForumInfoFragment fragment;

    PublishClickListener(ForumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!AppConfig.loggedIn) {
            Navigator.openLogin(fragment.context);
            return;
        }
        Intent intent = new Intent(fragment.context, ForumPublishActivity.class);
        // currentId is used, not forumId, so the topic goes to whichever forum the header tabs
        // currently select.
        intent.putExtra("id", fragment.currentId);
        Bundle bundle = new Bundle();
        // UserStatus has to be Serializable for this call, and the publish screen reads it back
        // under the "data" key.
        bundle.putSerializable("data", fragment.forumInfo.UserStatus);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
