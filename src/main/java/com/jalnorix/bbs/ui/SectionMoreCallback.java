/*
 * Appends a further page of section results. After dismissing the loading dialog, a null or empty
 * page toasts that there is no more data. Otherwise the sections are added to the view's shared
 * list and the adapter is notified. Both paths end the footer refresh.
 */
package com.jalnorix.bbs.ui;

import android.widget.Toast;

import com.jalnorix.bbs.db.entity.ForumSearchPage;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.widget.LoadingDialog;

class SectionMoreCallback implements ResultCallback {

    final SectionFooterRefreshListener parent;

    SectionMoreCallback(SectionFooterRefreshListener parent) {
        this.parent = parent;

    }

    @Override
    public void onResult(Object data) {
        LoadingDialog.dismiss();
        ForumSearchPage response = (ForumSearchPage) data;

        if (response == null || response.List.size() == 0) {
            Toast.makeText(parent.view.context, "没有更多数据", Toast.LENGTH_SHORT).show();
            parent.refreshView.onFooterRefreshComplete();
        } else {
            // Runs before addAll, so it selects the old count, the first new item: with 20 shown,
            // position 20.
            parent.view.gridView.setSelection(parent.view.gridView.getCount());
            parent.view.sections.addAll(response.List);
            parent.view.adapter.setForums(parent.view.sections);
            parent.view.adapter.notifyDataSetChanged();
            parent.refreshView.onFooterRefreshComplete();
        }
    }
}
