/*
 * Profile screen for the logged-in user or for another user, chosen by the host activity's
 * "userid" extra. onCreateView binds the views, starts loading user info and draws what is already
 * known. UserInfoCallback later stores the loaded result and calls refreshUi again. Package-level
 * fields such as userInfo, userApi, signButton, pointsView and msgCountView are shared with the
 * listener and callback classes, which change them directly. checkin() and openMessages() register
 * broadcast receivers that onDestroy() unregisters.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PreferenceUtil;
import com.jalnorix.lib.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserInfoFragment extends Fragment implements View.OnClickListener {

	// 用户
	Context context;
	/**
	 * Holds null until a load returns something, and listeners read it directly.
	 */
	UserInfoResponse userInfo;

	// 用户ID(如果有值，展示别人的个人信息页面，反之是自己)
	private int userId;
	String TAG = "UserInfoActiviy";
	/**
	 * True for the logged-in user's own profile. It starts from userId == 0, and refreshUi also
	 * sets it when the loaded Id matches AppConfig.currentUser.
	 */
	boolean isSelfProfile = true;

	/**
	 * Created in onCreateView; the check-in and logout listeners call through it.
	 */
	UserRequest userApi;

	// 编辑按钮

	private Button editButton;
	// 签到按钮
	Button signButton;
	// 退出按钮
	private Button logoutButton;
	// 发私信按钮
	private Button sendMsgButton;
	private TextView nicknameView;
	private TextView levelView;
	TextView pointsView;
	private TextView goldView;

	// 直贴
	private LinearLayout zhitiLayout;
	// 回复
	private LinearLayout huifuLayout;
	// 礼包
	private LinearLayout libaoLayout;
	// 消息
	private LinearLayout xiaoxiLayout;
	// 勋章
	private LinearLayout xunzhangLayout;
	// 入驻
	private LinearLayout ruzhuLayout;
	// 时收器
	private LinearLayout shishouqiLayout;
	private ImageView sexView;
	private View zhutiDivider;
	private View huifuDivider;
	private View libaoDivider;
	private View xiaoxiDivider;
	private View xunzhangDivider;
	private View ruzhuDivider;
	private View shishouqiDivider;
	private TextView zhutiCountView;
	private TextView huifuCountView;
	private TextView ruzhuCountView;
	TextView msgCountView;
	private CircleImageView avatarView;

	RelativeLayout msgLayout;

	/**
	 * These initializers run at construction, so each listener holds this fragment before any view
	 * exists.
	 */
	private ResultCallback userInfoCallback = new UserInfoCallback(this);
	private View.OnClickListener sendMsgClickListener = new PrivateMessageClickListener(this);
	private View.OnClickListener signClickListener = new CheckinClickListener(this);

	private View.OnClickListener logoutClickListener = new LogoutClickListener(this);
	private View.OnClickListener editClickListener = new EditUserInfoClickListener(this);

	/**
	 * Must run after bindViews, because every view used here is null until then.
	 */
	private void bindClickListeners() {
		editButton.setOnClickListener(editClickListener);
		// The row layouts go to onClick below, which dispatches on view id.
		zhitiLayout.setOnClickListener(this);
		huifuLayout.setOnClickListener(this);
		libaoLayout.setOnClickListener(this);
		xiaoxiLayout.setOnClickListener(this);
		xunzhangLayout.setOnClickListener(this);
		ruzhuLayout.setOnClickListener(this);
		shishouqiLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(logoutClickListener);
		signButton.setOnClickListener(signClickListener);
		sendMsgButton.setOnClickListener(sendMsgClickListener);
	}

	private void openUserArticles() {
		Intent i = new Intent(context, UserArticlesActivity.class);
		// On the own profile userId is 0, and that 0 is what the next screen receives.
		i.putExtra("userid", userId);
		startActivity(i);
	}

	private void openUserComments() {
		Intent i = new Intent(context, UserCommentArticlesActivity.class);
		i.putExtra("userid", userId);
		startActivity(i);
	}

	private void showUnsupported() {
		Navigator.showToast(context, "该功能正在实现");
	}

	private void openMessages() {
		Intent i = new Intent(context, MessageActivity.class);
		i.putExtra("userid", userId);
		startActivity(i);

		// Registered each time messages are opened and removed in onDestroy(). MessageReadReceiver lowers
		// the badge count when messages are read.
		Navigator.registerReceiver(context, "com.jalnorix.bbs.action.UserMsgRead", new MessageReadReceiver(this));
	}

	private void showUnsupportedBadge() {
		Navigator.showToast(context, "该功能正在实现");
	}

	private void openUserForum() {
		Intent i = new Intent(context, UserForumActivity.class);
		i.putExtra("userid", userId);
		startActivity(i);
	}

	/**
	 * Called by CheckinCallback after a successful check-in and by the shishouqi row.
	 */
	final void checkin() {
		Navigator.openLuckyDraw(context);
		Navigator.registerReceiver(context, "com.jalnorix.bbs.action.WebCheckin", new CheckinRefreshReceiver(this));
	}

	/**
	 * Clears only local session state; each caller sends the server logout itself.
	 */
	final void logout() {
		PreferenceUtil.getInstance(context).putString("AccessKey", "");
		AppConfig.sessionToken = "";
		AppConfig.currentUser = null;
		AppConfig.loggedIn = false;

		AppConfig.activityHelper.setUnreadCount(-1);
		AppConfig.activityHelper.updateBadge();

		Navigator.showToast(context, "已退出登录");
		Navigator.sendBroadcast(context, "com.jalnorix.bbs.action.WebCheckinMain");
		// Login opens before LoginOutSuccess is broadcast; callers then finish the host activity.
		Navigator.openLogin(context);
		Navigator.sendBroadcast(context, "com.jalnorix.bbs.action.LoginOutSuccess");
	}

	/**
	 * 初始化控件
	 * 
	 * @param parent
	 */
	private void bindViews(View parent) {
		editButton = (Button) parent.findViewById(R.id.userinfo_btn_edit);
		signButton = (Button) parent.findViewById(R.id.userinfo_btn_sign);
		logoutButton = (Button) parent.findViewById(R.id.userinfo_btn_exit);
		sendMsgButton = (Button) parent.findViewById(R.id.userinfo_btn_sendmsg);
		nicknameView = (TextView) parent.findViewById(R.id.userinfo_tv_nickname);
		levelView = (TextView) parent.findViewById(R.id.userinfo_tv_lv);
		pointsView = (TextView) parent.findViewById(R.id.userinfo_tv_jifen);
		goldView = (TextView) parent.findViewById(R.id.userinfo_tv_chaopiao);
		avatarView = (CircleImageView) parent.findViewById(R.id.userinfo_civ_ico);
		// 回复
		huifuLayout = (LinearLayout) parent.findViewById(R.id.userinfo_ll_huifu);
		zhitiLayout = (LinearLayout) parent.findViewById(R.id.userinfo_ll_zhiti);
		libaoLayout = (LinearLayout) parent.findViewById(R.id.userinfo_ll_libao);
		xiaoxiLayout = (LinearLayout) parent.findViewById(R.id.userinfo_ll_xiaoxi);
		xunzhangLayout = (LinearLayout) parent.findViewById(R.id.userinfo_ll_xunzhang);
		ruzhuLayout = (LinearLayout) parent.findViewById(R.id.userinfo_ll_ruzhu);
		shishouqiLayout = (LinearLayout) parent.findViewById(R.id.userinfo_ll_shishouqi);
		sexView = (ImageView) parent.findViewById(R.id.userinfo_iv_sex);
		huifuDivider = parent.findViewById(R.id.userinfo_v_huifu);
		libaoDivider = parent.findViewById(R.id.userinfo_v_libao);
		ruzhuDivider = parent.findViewById(R.id.userinfo_v_ruzhu);
		xiaoxiDivider = parent.findViewById(R.id.userinfo_v_xiaoxi);
		xunzhangDivider = parent.findViewById(R.id.userinfo_v_xunzhang);
		zhutiDivider = parent.findViewById(R.id.userinfo_v_zhuti);
		shishouqiDivider = parent.findViewById(R.id.userinfo_v_shishouqi);
		zhutiCountView = (TextView) parent.findViewById(R.id.userinfo_tv_zhuti);
		huifuCountView = (TextView) parent.findViewById(R.id.userinfo_tv_huifu);
		ruzhuCountView = (TextView) parent.findViewById(R.id.userinfo_tv_ruzhu);
		msgCountView = (TextView) parent.findViewById(R.id.userinfo_tv_msg);
		msgLayout = (RelativeLayout) parent.findViewById(R.id.userinfo_rl_msg);
	}

	/**
	 * For userId 0 the cached-info call returns a value that is assigned at once and also receives
	 * userInfoCallback. Other users are fetched by id behind a loading dialog that
	 * UserInfoCallback dismisses.
	 */
	final void loadUserInfo() {
		if (userId == 0) {
			// 其实是当前用户的信息
			userInfo = userApi.getCachedUserInfo(userInfoCallback);
		} else {
			LoadingDialog.show(context);
			userApi.getUserInfo(userId, userInfoCallback);
		}
	}

	final void refreshUi() {
		// All four buttons start hidden, so only the ones enabled below show, and none show when
		// userInfo is null.
		editButton.setVisibility(View.GONE);
		logoutButton.setVisibility(View.GONE);
		signButton.setVisibility(View.GONE);
		sendMsgButton.setVisibility(View.GONE);

		if (userInfo != null) {
			// 用户传进来的id是自己，手动再补充一份信息
			if (isSelfProfile == false && AppConfig.currentUser != null
					&& userInfo.Id == AppConfig.currentUser.Id) {
				isSelfProfile = true;
			}
			if (isSelfProfile) {
				editButton.setVisibility(View.VISIBLE);
				logoutButton.setVisibility(View.VISIBLE);
				// 用户是否已签到
				if (userInfo.HasCheckin) {
					signButton.setVisibility(View.GONE);
				} else {
					signButton.setVisibility(View.VISIBLE);
				}
				// 未读消息
				int msgCount = userInfo.UnreadPrivateMessageCount + userInfo.UnreadSystemMessageCount;
				// Example: 2 private and 0 system unread show "2", while a total of 0 hides the
				// row.
				if (msgCount != 0) {
					msgLayout.setVisibility(View.VISIBLE);
					msgCountView.setText("" + msgCount);
				} else {
					msgLayout.setVisibility(View.GONE);
				}
			} else {
				sendMsgButton.setVisibility(View.VISIBLE);
				zhutiCountView.setText(getString(R.string.userinfo_zhiti_ta));
				huifuCountView.setText(getString(R.string.userinfo_huifu_ta));
				ruzhuCountView.setText(getString(R.string.userinfo_ruzhu_ta));
				// 该板块暂时隐藏
				shishouqiLayout.setVisibility(View.GONE);
				xiaoxiLayout.setVisibility(View.GONE);
				libaoLayout.setVisibility(View.GONE);
				shishouqiDivider.setVisibility(View.GONE);
				xiaoxiDivider.setVisibility(View.GONE);
				libaoDivider.setVisibility(View.GONE);
			}

			nicknameView.setText(userInfo.Nickname);
			levelView.setText(String.format(context.getString(R.string.userinfo_lv), userInfo.Level));
			pointsView.setText("" + userInfo.Point);
			goldView.setText(userInfo.Gold == 0 ? "0" : ("" + userInfo.Gold));
			// Gender 1 shows the men icon; any other value, including 0, shows the women icon.
			sexView.setBackgroundResource(userInfo.Gender == 1 ? R.drawable.userinfo_sex_men
					: R.drawable.userinfo_sex_women);
			// 加载头像
			ImageLoader.getInstance().displayImage(userInfo.Avatar, avatarView);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root.
		View view = inflater.inflate(R.layout.fragment_forum_userinfo, null);
		context = getActivity();
		// 1.为空时显示自己,不为空显示其他人信息
		userId = this.getActivity().getIntent().getIntExtra("userid", 0);

		isSelfProfile = (userId == 0);
		userApi = new UserRequest(context);
		bindViews(view);
		// bindViews must come first because loadUserInfo and refreshUi touch view fields;
		// refreshUi then draws whatever userInfo holds at this point.
		loadUserInfo();
		refreshUi();
		bindClickListeners();

		return view;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 如果编辑了个人信息，刷新一下
		if (requestCode == 1110) {
			// Only a result carrying isEdited true reloads; EditUserInfoBackListener sets no data,
			// so it does not.
			if (data != null && data.getBooleanExtra("isEdited", false)) {
				loadUserInfo();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removed by action name, covering the receivers that checkin() and openMessages()
		// register.
		Navigator.unregisterReceiver(context, "com.jalnorix.bbs.action.WebCheckin");
		Navigator.unregisterReceiver(context, "com.jalnorix.bbs.action.UserMsgRead");
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through with no action.
		if (v.getId() == R.id.userinfo_ll_zhiti) {
			openUserArticles();
		} else if (v.getId() == R.id.userinfo_ll_huifu) {
			openUserComments();
		} else if (v.getId() == R.id.userinfo_ll_libao) {
			showUnsupported();
		} else if (v.getId() == R.id.userinfo_ll_xiaoxi) {
			openMessages();
		} else if (v.getId() == R.id.userinfo_ll_xunzhang) {
			showUnsupportedBadge();
		} else if (v.getId() == R.id.userinfo_ll_ruzhu) {
			openUserForum();
		} else if (v.getId() == R.id.userinfo_ll_shishouqi) {
			checkin();
		}
	}
}
