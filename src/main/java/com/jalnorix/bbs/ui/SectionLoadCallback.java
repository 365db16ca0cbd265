/*
 * Handles the first page of section results. After dismissing the loading dialog, a non-null,
 * non-empty page replaces the view's list and gets a new ForumPlateAdapter on the grid; otherwise
 * a toast says no section matched.
 */
package com.jalnorix.bbs.ui;

import android.widget.GridView;
import android.widget.Toast;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.ForumSearchPage;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.ui.user.adapter.ForumPlateAdapter;
import com.jalnorix.bbs.widget.LoadingDialog;

class SectionLoadCallback implements ResultCallback {

    final SectionSearchView view;

    SectionLoadCallback(SectionSearchView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object data) {
        LoadingDialog.dismiss();
        ForumSearchPage response = (ForumSearchPage) data;

        if (response != null && response.List.size() != 0) {
            view.gridView = (GridView) view.rootView.findViewById(R.id.gridview);
            // The response's own List becomes the shared list, so later pages from
            // SectionMoreCallback are appended to it; the empty list and adapter from createView
            // are replaced.
            view.sections = response.List;
            view.adapter = new ForumPlateAdapter(view.context, view.sections);
            view.gridView.setAdapter(view.adapter);
        } else {
            Toast.makeText(view.context, "未找到符合搜索条件的版块", Toast.LENGTH_SHORT).show();
        }

    }
}
