/*
 * Opens EditUserInfoActivity with the fragment's current userInfo as the serializable "data"
 * extra, started for a result.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EditUserInfoClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    EditUserInfoClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.context, EditUserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", fragment.userInfo);
        i.putExtras(bundle);
        // Request code 1110 must match the check in UserInfoFragment.onActivityResult, which
        // reloads only when the result carries isEdited true.
        fragment.startActivityForResult(i, 1110);
    }
}
