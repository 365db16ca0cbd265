/*
 * Saves the edit-profile form. It compares nickname, email and gender with the loaded user info
 * and validates the input. It then uploads a changed avatar first, saves the other fields
 * directly, or closes the screen when nothing changed.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.widget.LoadingDialog;

import java.io.File;

class EditUserInfoSaveListener implements View.OnClickListener {
    final EditUserInfoActivity activity;

    EditUserInfoSaveListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String nickname = activity.nicknameEdit.getText().toString();
        final String email = activity.emailEdit.getText().toString();
        // Any checked button other than edit_rb_men, including none, counts as gender 2.
        final int gender = activity.genderGroup.getCheckedRadioButtonId() == R.id.edit_rb_men ? 1 : 2;
        // This listener only sets profileEdited and never clears it, so an earlier change stays
        // recorded.
        if (!nickname.equals(activity.userInfo.Nickname) || !email.equals(activity.userInfo.Email) || (gender != activity.userInfo.Gender)) {
            activity.profileEdited = true;
        }

        // When validation fails nothing is sent and the screen stays open.
        if (activity.validateInput(nickname, email)) {
            // 更新用户信息(可能只更新用户头像，也可能其他用户信息)
            if (activity.avatarChanged) {
                // 发送图片到服务器进行头像替换
                LoadingDialog.show(activity.activityContext);
                // 上传头像
                activity.userApi.uploadAvatar(new File(activity.avatarPath), new EditInfoCallback(this, nickname, email, gender));
            } else if (activity.profileEdited) {
                // 头像未变，其他变量有改动，直接修改
                LoadingDialog.show(activity.activityContext);
                // EditInfoCallback in the avatar branch is given the entered nickname, email and
                // gender when the upload starts; this branch saves them without an upload.
                activity.saveProfile(nickname, email, gender);

            } else {
                // 一无改变
                activity.finish();
            }

        }
    }
}
