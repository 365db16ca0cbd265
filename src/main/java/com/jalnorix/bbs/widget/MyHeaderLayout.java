package com.jalnorix.bbs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.http.callback.ChangeListener;
import com.jalnorix.bbs.ui.observer.UserInfoObserver;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.util.PreferenceUtil;
import com.jalnorix.lib.util.StringUtils;

public class MyHeaderLayout extends LinearLayout {

    private TextView titleView;
    private ImageView logoView;
    RadioButton leftRadio, rightRadio;
    RadioGroup checkGroup;
    TextView loginView;
    TextView msgCountView;
    View.OnClickListener loginClickListener;
    View.OnClickListener userClickListener;
    private ImageView backView;
    private ImageView searchView;
    Context context;

    private TypedArray attributes;

    /**
     * Field initializers run before the constructor body, so this callback and the click listeners
     * exist when initViews and bindSearch use them.
     */
    private ChangeListener userInfoCallback = new UserInfoCallback(this);

    RelativeLayout userLayout;

    RelativeLayout msgLayout;

    public MyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.forum_header, this);
        this.context = context;
        this.loginClickListener = new LoginClickListener(this);
        this.userClickListener = new UserClickListener(this);
        attributes = context.obtainStyledAttributes(attrs, R.styleable.Header);
        this.getUserInfo();
        this.initViews();
        this.bindSearch();
        this.applyTitle();

        // The header receives user-info changes through the shared AppConfig.activityHelper.
        UserInfoObserver observer = new UserInfoObserver(userInfoCallback);
        AppConfig.activityHelper.addObserver(observer);
        // This is recycled last, and attributes must not be read after it.
        attributes.recycle();
    }

    private void initViews() {
        this.titleView = (TextView) this.findViewById(R.id.home_head_title);

        this.backView = (ImageView) this.findViewById(R.id.home_head_back);

        this.logoView = (ImageView) this.findViewById(R.id.home_head_logo);

        this.loginView = (TextView) this.findViewById(R.id.home_head_login);
        this.userLayout = (RelativeLayout) this.findViewById(R.id.home_head_user);
        this.searchView = (ImageView) this.findViewById(R.id.home_head_search);

        this.msgCountView = (TextView) this.findViewById(R.id.home_head_msg_txt);
        this.msgLayout = (RelativeLayout) this.findViewById(R.id.home_head_msg);
        this.checkGroup = (RadioGroup) this.findViewById(R.id.rg_check);
        this.leftRadio = (RadioButton) this.findViewById(R.id.rb_one);
        this.rightRadio = (RadioButton) this.findViewById(R.id.rb_two);
        // Back, logo, user, message and tab views start hidden. showForumHeader, showTabs and the
        // listener setters bring them back.
        this.backView.setVisibility(View.GONE);
        this.logoView.setVisibility(View.GONE);
        this.userLayout.setVisibility(View.GONE);
        this.msgLayout.setVisibility(View.GONE);
        this.checkGroup.setVisibility(View.GONE);
        if (AppConfig.loggedIn) {
            this.loginView.setVisibility(View.GONE);
            this.userLayout.setVisibility(View.VISIBLE);
            this.userLayout.setOnClickListener(this.userClickListener);

        } else {
            this.loginView.setVisibility(View.VISIBLE);
            this.userLayout.setVisibility(View.GONE);
            this.loginView.setOnClickListener(this.loginClickListener);
        }

        // When AppConfig.loggedIn is set, the user area replaces the login text, and
        // AppConfig.currentUser must be non-null here.
        if (AppConfig.loggedIn) {
            this.loginView.setVisibility(View.GONE);
            this.userLayout.setVisibility(View.VISIBLE);
            this.userLayout.setOnClickListener(this.userClickListener);
            // The badge shows the sum of unread private and system messages, so 2 + 3 shows "5".
            // Zero or less hides it.
            int count = AppConfig.currentUser.UnreadPrivateMessageCount + AppConfig.currentUser.UnreadSystemMessageCount;
            if (count <= 0) {
                this.msgLayout.setVisibility(View.GONE);
            } else {
                this.msgLayout.setVisibility(View.VISIBLE);
                this.msgCountView.setText(count + "");
            }
        } else {
            this.loginView.setVisibility(View.VISIBLE);
            this.userLayout.setVisibility(View.GONE);
            this.loginView.setOnClickListener(this.loginClickListener);
        }
    }

    private View.OnClickListener searchClickListener = new SearchClickListener(this);

    private void bindSearch() {
        this.searchView.setOnClickListener(this.searchClickListener);
    }

    // indexes into the R.styleable.Header attributes
    private void applyTitle() {
        String title = attributes.getString(R.styleable.Header_headerTitle);
        boolean titleVisible = attributes.getBoolean(R.styleable.Header_headerTitleVisible, true);

        this.titleView.setText(title);
        this.titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
    }

    private void getUserInfo() {
        // cachedUserLoaded is set before loading, so later calls skip the cache load unless the flag is
        // cleared again.
        if (!AppConfig.cachedUserLoaded && !AppConfig.loggedIn) {
            AppConfig.cachedUserLoaded = true;
            AppConfig.currentUser = UserRequest.loadUserInfoCache(this.context);
            // loggedIn and sessionToken change only when the cached user loaded with ResultCode
            // 0. currentUser is assigned either way and may be left null.
            if (AppConfig.currentUser != null && AppConfig.currentUser.ResultCode == 0) {
                AppConfig.loggedIn = true;
                AppConfig.sessionToken = PreferenceUtil.getInstance(this.context).getString("AccessKey", "");
            }
        }
    }

    public void showForumHeader() {
        this.logoView.setVisibility(View.VISIBLE);
        // This overrides any title from the XML attributes.
        this.titleView.setText(this.context.getString(R.string.forum_name));
        this.backView.setVisibility(View.GONE);
    }

    public void showTabs(String leftText, String rightText) {
        this.checkGroup.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.GONE);
        this.leftRadio.setText(leftText);
        this.rightRadio.setText(rightText);
        // Checking a button fires the group's OnCheckedChangeListener if one is already set. The
        // order of this call relative to setOnHeaderCheckListener therefore decides whether
        // callers see this default.
        this.setSelectCheckIsLeft(false);
    }

    public void hideUserLayout() {
        this.userLayout.setVisibility(View.GONE);
    }

    public void hideSearch() {
        this.searchView.setVisibility(View.GONE);
    }

    /**
     * A null listener shows the logo instead. A real listener shows back and hides the logo.
     */
    public void setBtnBackOnClickListener(View.OnClickListener clickListener) {
        if (clickListener != null) {
            this.backView.setVisibility(View.VISIBLE);
            this.backView.setOnClickListener(clickListener);
            this.logoView.setVisibility(View.GONE);
        } else {
            this.logoView.setVisibility(View.VISIBLE);
        }
    }

    public void setBtnLoginOnClickListener(OnClickListener clickListener) {
        if (clickListener != null) {
            this.loginClickListener = clickListener;
            this.loginView.setOnClickListener(clickListener);
        }

    }

    public void setBtnSearchOnClickListener(OnClickListener clickListener) {
        if (clickListener != null) {

            this.searchView.setVisibility(View.VISIBLE);
            this.searchView.setOnClickListener(clickListener);
        }
    }

    public void setBtnUserOnClickListener(OnClickListener clickListener) {
        if (clickListener != null) {
            this.userClickListener = clickListener;
            this.userLayout.setOnClickListener(clickListener);
        }
    }

    public void setOnHeaderCheckListener(OnHeaderCheckListener checkListener) {
        if (checkListener != null) {

            // Only a non-null listener is installed. The wrapper receives this header together
            // with the caller's listener.
            this.checkGroup.setOnCheckedChangeListener(new HeaderCheckListener(this, checkListener));
        }
    }

    public void setSelectCheckIsLeft(boolean isLeft) {
        if (isLeft) {
            this.leftRadio.setChecked(true);
        } else {
            this.rightRadio.setChecked(true);
        }
    }

    public void setTitleText(String title) {
        // A null or empty title is ignored, and the current text stays.
        if (!StringUtils.isEmpty(title))
            this.titleView.setText(title);
    }

}
