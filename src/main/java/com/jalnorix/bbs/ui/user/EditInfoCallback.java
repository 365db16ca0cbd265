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
    final String nickname;
    final String email;
    final int gender;

    EditInfoCallback(EditUserInfoSaveListener owner, String nickname, String email, int gender) {
        this.owner = owner;
        this.nickname = nickname;
        this.email = email;
        this.gender = gender;
    }

    @Override
    public void onResult(Object result) {
        // With only the avatar changed the screen closes with RESULT_OK (-1) and isEdited=true.
        // When the profile was edited too, the stored nickname, email and gender are passed on to
        // saveProfile instead.
        if (!this.owner.activity.profileEdited) {
            LoadingDialog.dismiss();
            ToastUtil.show(this.owner.activity.activityContext, "修改成功");
            this.owner.activity.edited = true;
            Intent intent = new Intent();
            intent.putExtra("isEdited", this.owner.activity.edited);
            this.owner.activity.setResult(EditUserInfoActivity.RESULT_OK, intent);
            this.owner.activity.finish();
        } else {
            this.owner.activity.saveProfile(this.nickname, this.email, this.gender);
        }

    }
}
