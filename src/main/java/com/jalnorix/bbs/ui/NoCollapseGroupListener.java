/*
 * Consumes every group click by returning true, so the list never collapses a group; with
 * refreshZones this keeps every zone expanded.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.widget.ExpandableListView;

class NoCollapseGroupListener implements ExpandableListView.OnGroupClickListener {
    final MainForumFragment fragment;

    NoCollapseGroupListener(MainForumFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onGroupClick(ExpandableListView parent,
                                View v, int groupPosition, long id) {
        return true;
    }
}
