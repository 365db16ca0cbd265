package com.jalnorix.bbs.ui.user;

import android.content.Intent;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtil;

/**
 * Handles the result of one profile edit. The result object is never read, so reaching this
 * callback is treated as success.
 */
class EditInfoCallback implements ResultCallback {

    final EditUserInfoSaveListener owner;
    final String key;
    final String value;
    final int type;

    EditInfoCallback(EditUserInfoSaveListener owner, String key, String value, int type) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.type = type;
    }

    @Override
    public void onResult(Object result) {
        // With only the avatar changed the screen closes with RESULT_OK (-1) and isEdited=true.
        // When the profile was edited too, the stored key, value and type are passed on to
        // saveProfile instead.
        if (!this.owner.activity.profileEdited) {
            LoadingDialog.dismiss();
            ToastUtil.show(this.owner.activity.activityContext, "修改成功");
            this.owner.activity.phoneEdited = true;
            Intent intent = new Intent();
            intent.putExtra("isEdited", this.owner.activity.phoneEdited);
            this.owner.activity.setResult(-1, intent);
            this.owner.activity.finish();
        } else {
            this.owner.activity.saveProfile(this.key, this.value, this.type);
        }

    }
}
