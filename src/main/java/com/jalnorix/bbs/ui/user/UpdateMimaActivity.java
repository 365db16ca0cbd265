/*
 * Password-change screen with original, new and confirm fields whose error tips start hidden.
 * UpdateMimaSubmitListener receives the submit click and UpdateMimaResponseCallback the result.
 * validateForm reveals the tip for each field that fails its rule.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;
import com.jalnorix.lib.util.StringUtils;

public class UpdateMimaActivity extends BaseActivity {

    private MyHeaderChildLayout headerLayout;

    EditText originalPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    TextView originalPasswordTip;
    TextView newPasswordTip;
    TextView confirmPasswordTip;
    private Button submitButton;

    /**
     * Created when the activity object is constructed, before any view has been looked up.
     */
    private View.OnClickListener submitClickListener = new UpdateMimaSubmitListener(this);

    ResultCallback updateCallback = new UpdateMimaResponseCallback(this);

    /**
     * Runs all three checks so that every bad field shows its tip at once. Example: original "",
     * new "abc", confirm "abc" shows the original and new tips, not the confirm tip, and returns
     * false.
     */
    boolean validateForm(String originalPassword, String newPassword, String confirmPassword) {
        boolean ok = true;
        // The original password is only checked for being non-empty. Its length and characters are
        // not checked here.
        if (StringUtils.isEmpty(originalPassword)) {
            originalPasswordTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        // The new password must be 4 to 16 ASCII letters or digits: "pass1" passes, while "abc"
        // and "pass word" fail.
        if (newPassword.length() < 4 || newPassword.length() > 16 || !newPassword.matches("^[a-zA-Z0-9]+$")) {
            newPasswordTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        // The match is exact and case-sensitive. A null newPassword throws before this check is
        // reached.
        if (!newPassword.equals(confirmPassword)) {
            confirmPasswordTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        return ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_userinfo_edit_mima);
        // initViews must come first, because bindListeners uses headerLayout and submitButton.
        initViews();
        bindListeners();
    }

    private void initViews(){
        headerLayout = (MyHeaderChildLayout) findView(R.id.header);
        confirmPasswordEdit = (EditText) findView(R.id.et_querenmima);
        newPasswordEdit = (EditText) findView(R.id.et_xinmima);
        originalPasswordEdit = (EditText) findView(R.id.et_yuanmima);
        confirmPasswordTip = (TextView) findView(R.id.tv_querenmima_tip);
        newPasswordTip = (TextView) findView(R.id.tv_xinmima_tip);
        originalPasswordTip = (TextView) findView(R.id.tv_yuanmima_tip);
        submitButton = (Button) findView(R.id.btn_submit);

        // Tips start hidden, and validateForm only ever sets them visible.
        confirmPasswordTip.setVisibility(View.GONE);
        newPasswordTip.setVisibility(View.GONE);
        originalPasswordTip.setVisibility(View.GONE);
    }

    private void bindListeners(){
        headerLayout.setBtnBackOnClickListener(new UpdateMimaCloseListener(this));
        submitButton.setOnClickListener(submitClickListener);
    }
}
