/*
 * Click handler for the avatar dialog's items. It keeps only the activity given at construction
 * and hands the chosen item to one of that activity's two photo methods.
 */
package com.jalnorix.bbs.ui.user;

import android.content.DialogInterface;

class EditUserInfoAvatarDialogListener implements DialogInterface.OnClickListener {
    final EditUserInfoActivity activity;

    EditUserInfoAvatarDialogListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 takes a camera photo. Any other item picks from the gallery.
        if (which == 0) {
            // 调用相机拍照
            activity.takePhoto();
        } else {
            // 调用相册选取
            activity.pickPhoto();
        }
    }
}
