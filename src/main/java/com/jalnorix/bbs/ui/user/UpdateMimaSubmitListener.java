/*
 * Handles the change-password button. It clears the field tips, reads the original, new and
 * confirmation passwords, and checks them with the activity's validateForm. If they pass, it shows
 * a loading dialog and sends the request.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

class UpdateMimaSubmitListener implements View.OnClickListener {
    final UpdateMimaActivity activity;

    UpdateMimaSubmitListener(UpdateMimaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tips are cleared before validation, so only tips from this attempt can show.
        activity.confirmPasswordTip.setVisibility(View.GONE);
        activity.newPasswordTip.setVisibility(View.GONE);
        activity.originalPasswordTip.setVisibility(View.GONE);

        String password = activity.originalPasswordEdit.getText().toString();
        String newPassword = activity.newPasswordEdit.getText().toString();
        String newPasswordConfirm = activity.confirmPasswordEdit.getText().toString();

        if (!activity.validateForm(password, newPassword, newPasswordConfirm)) {
            Navigator.showToast(activity.context, "请将注册信息填写完整");
            return;
        }

        LoadingDialog.show(activity.context, R.string.later);
        // A new UserRequest is made on each click. The activity's updateCallback dismisses the
        // loading dialog shown above.
        UserRequest request = new UserRequest(activity.context);
        request.changePassword(password, newPassword, activity.updateCallback);
    }
}
