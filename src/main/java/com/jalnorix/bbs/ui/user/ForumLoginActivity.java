/*
 * Login screen for the forum account, with third-party login buttons. onCreate reads the "action",
 * "isJump" and "redirect_url" extras, registers a receiver for the
 * "com.jalnorix.bbs.action.OpenLogin" broadcast, and binds the views. Login outcomes pass through
 * onLoginResult. On success it stores the nickname as the remembered login name and the access key
 * as the session token, then fetches cached user info. onDestroy unregisters the receiver and
 * broadcasts "com.jalnorix.bbs.action.CloseLogin".
 */
package com.jalnorix.bbs.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;
import com.jalnorix.lib.util.PreferenceUtil;
import com.jalnorix.lib.util.StringUtils;

public class ForumLoginActivity extends Activity {
	MyHeaderChildLayout header;
	TextView titleText;
	Context context;
	InputMethodManager inputMethodManager;
	String userPwd;
	String userName;
	UserRequest userApi;
	/**
	 * An action of 1 puts the screen in bind mode. Other values, including the default 0, use the
	 * normal login layout.
	 */
	int action;
	/**
	 * Read from "isJump" and defaults to true when the extra is absent.
	 */
	boolean jumpAfterLogin = true;
	EditText nameEdit;
	EditText pwdEdit;
	Button loginButton;
	CheckBox autoLoginCheck;
	TextView retrievePwdText;
	LinearLayout chaohaowanLayout;
	String redirectUrl = "";
	OpenLoginReceiver loginReceiver;
	/**
	 * Built when the field is initialised, holding this activity.
	 */
	ResultCallback loginCallback = new LoginResultCallback(this);

	Button qqButton;
	Button weiboButton;
	Button qqWeiboButton;

	private void bindViews() {
		header = (MyHeaderChildLayout) findViewById(R.id.header);
		titleText = (TextView) header.findViewById(R.id.home_head_title);
		header.setBtnBackOnClickListener(new CloseClickListener(this));
		header.setBtnRightOnClickListener(new RegisterClickListener(this));
		chaohaowanLayout = (LinearLayout) findViewById(R.id.center_login_chaohaowan);
		qqButton = (Button) findViewById(R.id.center_login_qq);
		weiboButton = (Button) findViewById(R.id.center_login_weibo);
		qqWeiboButton = (Button) findViewById(R.id.center_login_qqweibo);
		loginButton = (Button) findViewById(R.id.center_login_login);
		nameEdit = (EditText) findViewById(R.id.center_login_name);
		pwdEdit = (EditText) findViewById(R.id.center_login_pwd);
		autoLoginCheck = (CheckBox) findViewById(R.id.center_login_auto);
		retrievePwdText = (TextView) findViewById(R.id.center_login_retrievePwd);

		// In bind mode the title changes and that section is hidden.
		if (this.action == 1) {
			titleText.setText("绑定第三方社交账号");
			chaohaowanLayout.setVisibility(View.GONE);
		}
		// Pre-filled with the nickname saved by the last successful login, or "" if none was
		// saved.
		nameEdit.setText(PreferenceUtil.getInstance(context).getString("loginUserName", ""));

		qqButton.setOnClickListener(new QQLoginClickListener(this));
		weiboButton.setOnClickListener(new WeiboLoginClickListener(this));
		qqWeiboButton.setOnClickListener(new QQWeiboLoginClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * A ResultCode of 0 means success. On success the loading dialog is left open here, and
	 * autoLogin and the result are handed to LoginResponseCallback. A non-zero code shows the
	 * server's description, or a generic failure text if that is empty. A null result shows a
	 * network failure message.
	 */
	final void onLoginResult(UserInfoResponse result, boolean autoLogin) {
		if (result != null) {
			if (result.ResultCode == 0) {
				PreferenceUtil.getInstance(context).putString("loginUserName", result.Nickname);
				// The token is stored before getCachedUserInfo is issued.
				AppConfig.sessionToken = result.AccessKey;
				new UserRequest(context).getCachedUserInfo(new LoginResponseCallback(this, autoLogin, result));
			} else {
				LoadingDialog.dismiss();
				Navigator.showMessage(context, StringUtils
						.isEmpty(result.ResultDescripts) ? "登录失败"
						: result.ResultDescripts);
			}
		} else {
			LoadingDialog.dismiss();
			Navigator.showMessage(context, "登录失败，请检查是否网络原因");
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_login2);
		this.context = this;
		this.action = getIntent().getIntExtra("action", 0);
		this.jumpAfterLogin = getIntent().getBooleanExtra("isJump", true);
		this.redirectUrl = getIntent().getStringExtra("redirect_url");

		inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		loginReceiver = new OpenLoginReceiver(this);
		registerReceiver(loginReceiver, new IntentFilter(
				"com.jalnorix.bbs.action.OpenLogin"));
		bindViews();
		this.userApi = new UserRequest(this.context);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (loginReceiver != null)
			unregisterReceiver(loginReceiver);
		// Broadcast whenever this screen is destroyed, whether or not login succeeded.
		Navigator.sendAction(context, "com.jalnorix.bbs.action.CloseLogin");
	}

	public boolean onTouchEvent(MotionEvent event) {
		// The password field's window token belongs to the whole window, so the keyboard is hidden
		// whichever field has focus.
		if (inputMethodManager.isActive())
			inputMethodManager.hideSoftInputFromWindow(pwdEdit
					.getWindowToken(), 0);
		return super.onTouchEvent(event);
	}
}
