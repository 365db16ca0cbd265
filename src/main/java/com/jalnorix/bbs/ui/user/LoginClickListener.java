/*
 * Checks the login form and starts a username and password login. Both fields are copied into the
 * activity before they are checked. An empty nickname or password only shows a toast; otherwise a
 * loading dialog is shown and the request is sent with the activity's login callback.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.StringUtils;

class LoginClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    LoginClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.userName = this.activity.nameEdit.getText().toString();
        this.activity.userPwd = this.activity.pwdEdit.getText().toString();
        // The auto-login checkbox is read at the moment of the click, not when the reply arrives.
        boolean autoLogin = this.activity.autoLoginCheck.isChecked();
        if (StringUtils.isEmpty(this.activity.userName)) {
            Navigator.showToast(this.activity.context, "请输入昵称！");
        } else {
            if (StringUtils.isEmpty(this.activity.userPwd)) {
                Navigator.showToast(this.activity.context, "请输入密码！");
                return;
            }

            LoadingDialog.show(this.activity.context);
            this.activity.userApi.login(this.activity.userName, this.activity.userPwd, autoLogin, this.activity.loginCallback);
        }

    }
}
