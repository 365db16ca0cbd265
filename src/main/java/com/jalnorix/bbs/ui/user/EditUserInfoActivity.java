/*
 * Edits the current user's profile. onCreate takes a UserInfoResponse from the "data" extra, binds
 * the views and listeners, then fills the form from it. A new avatar comes from a chooser dialog.
 * The camera path uses request 1008 and then a crop with request 1301, and the gallery path picks
 * and crops with request 1009. onActivityResult saves the returned bitmap to a file and shows it.
 * Request 1111 returns a new mobile number, which is stored in userInfo and reported to the caller
 * as an edit. saveProfile sends the nickname, gender, email and current phone through
 * UserRequest.updateProfile.
 */
package com.jalnorix.bbs.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtil;
import com.jalnorix.lib.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Date;

public class EditUserInfoActivity extends BaseActivity {
	/**
	 * This is the profile being edited. fillForm replaces null with an empty object, the 1111
	 * result writes the new phone into it, and saveProfile reads Phone from it.
	 */
	UserInfoResponse userInfo;
	Context activityContext;
	UserRequest userApi;
	
	private MyHeaderChildLayout header;
	private CircleImageView avatarView;
	private TextView mobileText;
	private LinearLayout mobileLayout;
	private LinearLayout passwordLayout;
	private RadioButton menRadio;
	private RadioButton womenRadio;
	private Button submitButton;
	RadioGroup genderGroup;
	EditText nicknameEdit;
	EditText emailEdit;
	/**
	 * Set when the mobile number changes, and returned to the caller under "isEdited".
	 */
	boolean edited = false;
	boolean profileEdited = false;
	/**
	 * saveCroppedAvatar sets this flag and fills avatarPath with the saved file's path.
	 */
	boolean avatarChanged = false;
	String avatarPath = "";

	/**
	 * These listeners are created when fields are initialised, before onCreate runs, and
	 * bindListeners attaches them.
	 */
	private View.OnClickListener headClickListener = new EditUserInfoAvatarListener(this);
	private View.OnClickListener submitClickListener = new EditUserInfoSaveListener(this);
	private View.OnClickListener passwordClickListener = new ChangePasswordClickListener(
			this);
	private View.OnClickListener mobileClickListener = new ChangeMobileClickListener(
			this);
	/**
	 * The camera writes into this file, and cropPhoto later reads it back.
	 */
	public File photoFile;

	private Bitmap avatarBitmap;

	void saveProfile(String nickname, String email, int gender) {
		// Phone comes from userInfo, so a number changed through request 1111 is sent along with
		// the profile.
		userApi.updateProfile(nickname, gender, userInfo.Phone, email, new EditUserInfoCallback(this));
	}

	final boolean validateInput(String nickname, String email) {
		if (StringUtils.isBlank(nickname)) {
			ToastUtil.showToast(this.activityContext, "昵称不能为空");
			return false;
		} else if ((StringUtils.isNotEmpty(email))
				&& (!email
						.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"))) {
			ToastUtil.showToast(this.activityContext, "邮箱格式不正确");
			return false;
		} else {
			return true;
		}
	}

	private void fillForm() {
		if (userInfo == null)
			userInfo = new UserInfoResponse();

		ImageLoader.getInstance().displayImage(userInfo.Avatar, avatarView);
		nicknameEdit.setText(userInfo.Nickname);
		// Only Gender 1 checks the men button. Every other value, including 0, checks women.
		if (userInfo.Gender == 1)
			menRadio.setChecked(true);
		else
			womenRadio.setChecked(true);
		emailEdit.setText(userInfo.Email);
		// An empty or missing phone shows a placeholder text instead of the number.
		mobileText.setText(StringUtils.isEmpty(userInfo.Phone) ? "未绑定"
				: userInfo.Phone);
	}

	private void bindViews() {
		header = (MyHeaderChildLayout) findViewById(R.id.header);
		avatarView = (CircleImageView) findViewById(R.id.edit_civ_avatar);
		mobileText = (TextView) findViewById(R.id.edit_tv_mobile);
		mobileLayout = (LinearLayout) findViewById(R.id.edit_ll_mobile);
		passwordLayout = (LinearLayout) findViewById(R.id.edit_ll_xiugaimima);
		genderGroup = (RadioGroup) findViewById(R.id.edit_rg_sex);
		menRadio = (RadioButton) findViewById(R.id.edit_rb_men);
		womenRadio = (RadioButton) findViewById(R.id.edit_rb_women);
		emailEdit = (EditText) findViewById(R.id.edit_et_email);
		nicknameEdit = (EditText) findViewById(R.id.edit_et_nickname);
		submitButton = (Button) findViewById(R.id.btn_submit);
	}

	private void bindListeners() {
		header.setBtnBackOnClickListener(new EditUserInfoBackListener(this));
		passwordLayout.setOnClickListener(this.passwordClickListener);
		mobileLayout.setOnClickListener(this.mobileClickListener);
		submitButton.setOnClickListener(this.submitClickListener);
		findViewById(R.id.rlayout_head).setOnClickListener(
				this.headClickListener);
	}

	final void showAvatarDialog() {
		new AlertDialog.Builder(this.activityContext).setTitle("提示")
				.setItems(new String[]{"拍照", "相册"},
						new EditUserInfoAvatarDialogListener(this)).show();
	}

	final void takePhoto() {
		this.photoFile = null;
		// The timestamped name gives each capture its own file in the cache directory. That file
		// is passed as the camera's "output" extra.
		this.photoFile = new File(getCacheDirPath(), "portrait_"
				+ System.currentTimeMillis());
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output", Uri.fromFile(this.photoFile));
		startActivityForResult(intent, 1008);
	}

	/**
	 * The gallery crop returns its bitmap inline through "return-data". The 1009 result path reads
	 * only the intent extras, so the photoFile created here is not read on that path.
	 */
	final void pickPhoto() {
		this.photoFile = null;
		this.photoFile = new File(getCacheDirPath(), "p_"
				+ System.currentTimeMillis());
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 1009);
	}

	/**
	 * Prefers the external cache directory and falls back to the internal one when external
	 * storage is unavailable or gives an empty path.
	 */
	private String getCacheDirPath() {
		String path = null;
		if (this.activityContext.getExternalCacheDir() != null)
			path = this.activityContext.getExternalCacheDir().getAbsolutePath();

		if (TextUtils.isEmpty(path))
			path = this.activityContext.getCacheDir().getAbsolutePath();

		return path;
	}

	private void saveCroppedAvatar() {
		this.avatarChanged = true;
		String str = "" + new Date().getTime();
		ToastUtil.saveBitmap(this.avatarBitmap, str);
		this.avatarPath = ToastUtil.getSavedPath(str);

		ImageLoader.getInstance().displayImage("file://" + this.avatarPath, avatarView);
	}

	/**
	 * Crops photoFile to a 1:1 square scaled to 200x200 and asks for the bitmap in the "data"
	 * extra. The result returns as 1301, which is handled the same way as a gallery pick.
	 */
	private void cropPhoto() {
		Uri uri = Uri.fromFile(photoFile);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 1301);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks leave everything unchanged.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case 1008:
			// The camera has finished writing photoFile, so cropping can start.
			cropPhoto();
			break;
		case 1009:
		case 1301:
			// The bitmap arrives under "data" because of return-data. If the extras are missing,
			// the avatar stays unchanged.
			if (data != null && data.getExtras() != null) {
				this.avatarBitmap = ((Bitmap) data.getExtras().getParcelable(
						"data"));
				this.saveCroppedAvatar();
			}
			break;
		case 1111:
			// Request 1111 carries the number from the change-mobile screen. An empty number is
			// ignored.
			if (data != null) {
				String mobile = data.getStringExtra("mobile");
				if (StringUtils.isNotEmpty(mobile)) {
					mobileText.setText(mobile);
					userInfo.Phone = mobile;
					edited = true;
					Intent intent = new Intent();
					intent.putExtra("isEdited", edited);
					// The result is set right away, so the caller sees the change even if the user
					// leaves without saving.
					setResult(RESULT_OK, intent);
				}
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_userinfo_edit);
		this.activityContext = this;
		// If the "data" extra is absent, userInfo is null here and fillForm substitutes an empty
		// profile.
		this.userInfo = ((UserInfoResponse) getIntent().getExtras()
				.getSerializable("data"));
		this.userApi = new UserRequest(this.activityContext);
		// Views must be bound before bindListeners and fillForm touch them.
		bindViews();
		bindListeners();
		fillForm();

	}

	protected void onDestroy() {
		super.onDestroy();
		ToastUtil.release();
	}
}
