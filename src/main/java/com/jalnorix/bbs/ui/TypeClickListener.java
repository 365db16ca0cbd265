/*
 * Builds a name array from postTypes and shows it as an AlertDialog list. The chosen position is
 * written to typeView's text and tag.
 */
package com.jalnorix.bbs.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Lets the user choose the post type of the new topic; the typeView shows its name and keeps its
 * index as tag.
 */
class TypeClickListener implements View.OnClickListener {
    final ForumPublishActivity activity;

    TypeClickListener(ForumPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No dialog is shown while postTypes is null or empty, so the tap is ignored.
        if (activity.postTypes == null || activity.postTypes.isEmpty())
            return;
        String[] names = new String[activity.postTypes.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = activity.postTypes.get(i).Name;
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.typeView.setText(activity.postTypes.get(which).Name);
                // which is the index into postTypes; for example, picking the second name stores
                // 1. Any reader of the tag must map it back through the same list.
                activity.typeView.setTag(which);
            }
        }).show();
    }
}
