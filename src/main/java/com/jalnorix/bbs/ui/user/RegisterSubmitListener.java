/*
 * Handles the register button. It clears the old field tips, reads the nickname and both password
 * fields, and checks them with the activity's validateForm. If they pass, it shows a loading
 * dialog and sends the register request.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tips are hidden before validation, so a tip left from an earlier attempt does not
        // stay on screen.
        activity.nicknameTip.setVisibility(View.GONE);
        activity.passwordTip.setVisibility(View.GONE);
        activity.passwordConfirmTip.setVisibility(View.GONE);

        String nickname = activity.nicknameEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        String passwordConfirm = activity.passwordConfirmEdit.getText().toString();

        if (!activity.validateForm(nickname, password, passwordConfirm)) {
            Navigator.showToast(activity.context, "请将注册信息填写完整");
            return;
        }
        LoadingDialog.show(activity.context, R.string.later);
        // The activity's registerCallback dismisses the loading dialog shown just before this
        // request.
        activity.request.register(nickname, password, activity.registerCallback);
    }
}
