package com.jalnorix.bbs.ui;

import android.view.View;
import android.widget.ExpandableListView;

class NoCollapseGroupListener implements ExpandableListView.OnGroupClickListener {
    final MainForumFragment fragment;

    NoCollapseGroupListener(MainForumFragment paramMainForumFragment) {
        this.fragment = paramMainForumFragment;
    }

    public boolean onGroupClick(ExpandableListView paramExpandableListView,
                                View paramView, int paramInt, long paramLong) {
        // Returning true consumes the click, so groups never collapse or expand on tap.
        return true;
    }
}
