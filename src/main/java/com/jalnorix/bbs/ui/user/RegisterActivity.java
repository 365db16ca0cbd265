/*
 * Registration screen with nickname, password and confirmation fields whose error tips start
 * hidden. The submit click goes to RegisterSubmitListener and the registration result to
 * RegisterResponseCallback. validateForm checks the three inputs and reveals the tip beside each
 * field that fails. Nothing in this class hides a tip again once it is shown.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;
import com.jalnorix.lib.util.StringUtils;

public class RegisterActivity extends BaseActivity {

    private MyHeaderChildLayout headerLayout;

    EditText nicknameEdit;
    EditText passwordEdit;
    EditText passwordConfirmEdit;
    TextView nicknameTip;
    TextView passwordTip;
    TextView passwordConfirmTip;
    private Button submitButton;

    UserRequest request;

    /**
     * Created when the activity object is constructed, before onCreate has looked up any view.
     */
    private View.OnClickListener submitClickListener = new RegisterSubmitListener(this);

    ResultCallback registerCallback = new RegisterResponseCallback(this);

    /**
     * Checks every rule without stopping at the first failure, so all failing fields show their
     * tips together. Example: nickname "" and password "ab1" show the nickname and password tips
     * and return false. The confirm tip also shows unless the confirmation is "ab1". A null
     * password throws NullPointerException.
     */
    boolean validateForm(String nickname, String password, String passwordConfirm) {
        boolean ok = true;
        if (StringUtils.isEmpty(nickname)) {
            nicknameTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        // A password must be 4 to 16 ASCII letters or digits: "abcd" passes, while "abc" (too
        // short) and "abcd_" (underscore) fail.
        if (password.length() < 4 || password.length() > 16 || !password.matches("^[a-zA-Z0-9]+$")) {
            passwordTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        // The comparison is exact and case-sensitive, so "Abcd" against "abcd" shows the confirm
        // tip.
        if (!password.equals(passwordConfirm)) {
            passwordConfirmTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        return ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_register);
        request = new UserRequest(context);
        // initViews must run before bindListeners, because bindListeners dereferences headerLayout
        // and submitButton, which stay null until they are looked up.
        initViews();
        bindListeners();
    }

    private void initViews(){
        headerLayout = (MyHeaderChildLayout) findView(R.id.header);
        nicknameEdit = (EditText) findView(R.id.regist_et_nickname);
        passwordEdit = (EditText) findView(R.id.regist_et_password);
        passwordConfirmEdit = (EditText) findView(R.id.regist_et_password_res);
        nicknameTip = (TextView) findView(R.id.regist_tv_nickname_tip);
        passwordTip = (TextView) findView(R.id.regist_tv_password_tip);
        passwordConfirmTip = (TextView) findView(R.id.regist_tv_password_res_tip);
        submitButton = (Button) findView(R.id.regist_btn_submit);

        // Every tip starts hidden. validateForm only ever makes tips visible.
        nicknameTip.setVisibility(View.GONE);
        passwordTip.setVisibility(View.GONE);
        passwordConfirmTip.setVisibility(View.GONE);
    }

    private void bindListeners(){
        headerLayout.setBtnBackOnClickListener(new RegisterCloseListener(this));
        submitButton.setOnClickListener(submitClickListener);
    }
}
