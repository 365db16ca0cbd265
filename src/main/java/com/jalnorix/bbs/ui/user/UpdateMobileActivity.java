/*
 * Screen for changing the account's mobile number with an SMS code. A tap on get-code goes to
 * UpdateMobileSendCodeListener and submit goes to UpdateMobileSubmitListener. validateMobile and
 * validateMobileAndCode reveal the tip for each bad field. The countdown fields, countdownTimer
 * and countdownHandler are package-visible state for those helper classes; nothing in this class
 * starts a timer.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

import java.util.Timer;

public class UpdateMobileActivity extends BaseActivity {

    private MyHeaderChildLayout headerLayout;

    EditText mobileEdit;
    EditText codeEdit;
    TextView mobileTip;
    TextView codeTip;
    private Button submitButton;

    TextView getCodeButton;
    TextView getCodeResultTip;

    Timer countdownTimer;
    int countdownSeconds = 60;
    int intervalMillis = 1000;
    /**
     * Computed once, when the object is constructed: 60 * 1000 = 60000. Changing countdownSeconds
     * or intervalMillis afterwards does not update it.
     */
    int countdownMillis = countdownSeconds * intervalMillis;

    private View.OnClickListener submitClickListener = new UpdateMobileSubmitListener(this);
    private View.OnClickListener getCodeClickListener = new UpdateMobileSendCodeListener(this);

    Handler countdownHandler = new CountdownHandler(this);

    UserRequest request;

    /**
     * Checks both fields without stopping early. Example: mobile "13812345678" with code "12345"
     * shows only the code tip and returns false.
     */
    final boolean validateMobileAndCode(String mobile, String code) {
        boolean ok = true;
        // Accepts 11 digits starting with 13 plus any digit, 15 plus any digit except 4, or 18
        // plus 0 or 5 to 9. So 13812345678 passes, while 15412345678 and 18112345678 fail.
        if (!mobile.matches("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$")) {
            mobileTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        // The code must be exactly six digits: "012345" passes, while "12345" and "12a456" fail.
        if (code.length() != 6 || !code.matches("^[0-9]+$")) {
            codeTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        return ok;
    }

    /**
     * Applies the same mobile rule as validateMobileAndCode, but without the code check.
     */
    final boolean validateMobile(String mobile) {
        boolean ok = true;
        if (!mobile.matches("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$")) {
            mobileTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        return ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_userinfo_edit_mobile);
        request = new UserRequest(context);
        initViews();
        // bindListeners needs the header and both buttons that initViews looks up.
        bindListeners();
    }

    private void initViews() {
        headerLayout = (MyHeaderChildLayout) findView(R.id.header);
        mobileEdit = (EditText) findView(R.id.et_mobile);
        codeEdit = (EditText) findView(R.id.et_yanzhengma);
        getCodeButton = (TextView) findView(R.id.tv_get_yanzhengma);
        getCodeResultTip = (TextView) findView(R.id.tv_get_yanzhengma_res);
        mobileTip = (TextView) findView(R.id.tv_mobile_tip);
        codeTip = (TextView) findView(R.id.tv_yanzhengma_tip);
        submitButton = (Button) findView(R.id.btn_submit);

        // Only the mobile and code tips are hidden at start; getCodeResultTip keeps its visibility
        // from the layout.
        mobileTip.setVisibility(View.GONE);
        codeTip.setVisibility(View.GONE);
    }

    private void bindListeners() {
        headerLayout.setBtnBackOnClickListener(new UpdateMobileCloseListener(this));
        submitButton.setOnClickListener(submitClickListener);
        getCodeButton.setOnClickListener(getCodeClickListener);
    }
}
