/*
 * Shows one forum post with its comments. onCreate reads the post id, builds the views, and
 * requests the post details through ArticleInfoApi and the comment list through PostCommentLoader.
 * Pulling the header reloads the first page, and pulling the footer asks for the next page. The
 * reply bar opens InputActivity with request 1201, and its OK result uploads the chosen images
 * along with the reply text. A comment's popup offers reporting it or opening ReplayActivity with
 * request 1003, whose OK result reloads the comments. onWindowFocusChanged sets headerOffset from
 * the window position of the second head block.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.http.api.ArticleInfoApi;
import com.jalnorix.bbs.http.api.PostApi;
import com.jalnorix.bbs.http.api.ReportRequest;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.http.service.AttachmentUploader;
import com.jalnorix.bbs.http.service.PostCommentLoader;
import com.jalnorix.bbs.ui.adapter.ReplyAdapter;
import com.jalnorix.bbs.ui.chat.InputActivity;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderLayout;
import com.jalnorix.lib.widget.MyListView;
import com.jalnorix.lib.widget.OnFooterRefreshListener;
import com.jalnorix.lib.widget.OnHeaderRefreshListener;
import com.jalnorix.lib.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ForumInfoActivity extends BaseActivity implements View.OnClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
    ReplyAdapter adapter;
    List<Replay> replies;
    PopupWindow popupWindow;
    ScrollView scrollView;
    Timer timer;
    int scrollY;
    int lastScrollY;
    RelativeLayout scrollLayout;
    /**
     * Set in onWindowFocusChanged: the first measured window y of headLayout2, less the header
     * bar's bottom and the status bar height.
     */
    int headerOffset;
    RelativeLayout innerScrollLayout;
    String titleString;
    String viewCountString;
    String replyCountString;
    RelativeLayout pinnedHeaderBar;
    View pinnedHeader;
    int unusedCounter;
    private ArticleInfoApi infoRequest;
    private PostCommentLoader commentRequest;
    PostApi imageUploader;
    ArticleInfoResponse articleInfo;
    String articleId;
    PullToRefreshView pullRefreshView;
    MyListView listView;
    /**
     * These tags are passed to ForumInfoCallback to tell loads apart; each comment load in this
     * class passes typeSecond.
     */
    private final int typeFirst = 0X001;
    private final int typeSecond = 0X002;
    private final int replayRequestCode = 1003;
    /**
     * page counts footer loads, and the offset sent is page * pageSize, so the first footer pull
     * (page 1) asks for 20 comments starting at offset 20.
     */
    int page = 0;
    private int pageSize = 20;
    boolean headerPinned = false;
    private boolean fromUser = false;
    Handler refreshHandler = new ScrollCheckHandler(this);
    Handler loadHandler = new ScrollHeaderHandler(this);
    /**
     * Zero means not yet measured; onWindowFocusChanged stores headLayout2's window y here and
     * then keeps it.
     */
    int initialHeaderBottom = 0;
    private View headView;
    private RelativeLayout headLayout2;
    private MyHeaderLayout headerLayout;
    private TextView titleText;
    private TextView viewCountText;
    private TextView timeText;
    private TextView replyCountText;
    private TextView authorText;


    /**
     * 弹出评论操作窗口
     */
    void showReplyPopup(View anchor, Replay comment) {
        View contentView = View.inflate(context, R.layout.pop_comment_view, null);
        contentView.findViewById(R.id.layout_report).setOnClickListener(this);
        // The report row goes to this activity's onClick, which reports and then dismisses
        // popupWindow; the reply row gets an OpenReplayListener holding this comment.
        contentView.findViewById(R.id.layout_replay).setOnClickListener(new OpenReplayListener(this, comment));
        // The popup is kept in a field so onClick and onBackPressed can dismiss it; each call
        // replaces the previous reference.
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        int location[] = new int[2];
        anchor.getLocationInWindow(location);
        int x = Navigator.dip2px(context, 40);
        // The popup is anchored to the window's top-right corner, 40dp in from the right edge and
        // 2dp below the anchor's top; e.g. an anchor at window y 600 on a 2x-density screen puts
        // the popup at y 604.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, x, location[1] + Navigator.dip2px(context, 2));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(200);
        // The popup slides in from one own width to the right while fading from half to full
        // opacity; AnimationSet(false) lets each child keep its own interpolator, and the 200 ms
        // fade and 100 ms slide each run on their own duration.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(100);
        AnimationSet animationset = new AnimationSet(false);
        animationset.addAnimation(alphaAnimation);
        animationset.addAnimation(translateAnimation);
        contentView.startAnimation(animationset);
    }

    /**
     * 打开评论详情
     */
    void openReplay(Replay comment) {
        Intent intent = new Intent(ForumInfoActivity.this, ReplayActivity.class);
        intent.putExtra("comment", comment);
        startActivityForResult(intent, replayRequestCode);
    }

    /**
     * 填充帖子详情
     */
    void bindArticle(ArticleInfoResponse info) {
        titleText.setText(info.Title);
        viewCountText.setText(info.ViewCount + "");
        replyCountText.setText(info.ReplyCount + "");
        // The same values are also kept as strings, in the form shown in the header text views.
        titleString = info.Title;
        viewCountString = info.ViewCount + "";
        replyCountString = info.ReplyCount + "";
        authorText.setText(info.MainPost.Author.Nickname);
        // The 'T' between the date and time parts of CreateTime is shown as two spaces.
        timeText.setText(info.CreateTime.replace("T", "  "));
    }

    /**
     * 发送评论
     */
    private void sendReply(String content, ArrayList<String> images) {
        if (imageUploader == null) {
            imageUploader = new PostApi(getApplicationContext());
        }
        LoadingDialog.show(context);
        // The picked image paths are copied into an array for the uploader; an empty list gives an
        // empty array.
        String[] files = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            files[i] = images.get(i);
        }
        // The upload is tied to articleId, and the callback is given the reply text; the loading
        // dialog shown above is not dismissed in this method.
        new AttachmentUploader(getApplicationContext()).upload(articleId, files, new ReplayUploadCallback(this, content));
        Navigator.trackEvent("回复");
    }

    /**
     * 打开写评论界面
     *
     * @param type 类型
     */
    private void openInput(int type) {
        // type selects the InputActivity mode, as wired in onClick: 0 from the text field, 1 from
        // the photo button, 2 from the expression button.
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 1201);
        // Zero animation ids turn off the activity transition.
        overridePendingTransition(0, 0);
    }

    private void initViews() {
        headView = findViewById(R.id.forum_info_head);
        titleText = (TextView) headView.findViewById(R.id.tv_titlename);
        viewCountText = (TextView) headView.findViewById(R.id.tv_viewCount);
        replyCountText = (TextView) headView.findViewById(R.id.tv_msgCount);
        authorText = (TextView) headView.findViewById(R.id.tv_auto_name);
        timeText = (TextView) headView.findViewById(R.id.tv_time);
        headerLayout = (MyHeaderLayout) findViewById(R.id.myheader);
        headerLayout.setBtnBackOnClickListener(this);
        headerLayout.setTitleText("");
        // When started with isFromUser, the header's user layout and search are hidden.
        if (fromUser) {
            headerLayout.hideUserLayout();
            headerLayout.hideSearch();
        }
        findViewById(R.id.et_input).setOnClickListener(this);
        findViewById(R.id.img_photo).setOnClickListener(this);
        findViewById(R.id.img_expression).setOnClickListener(this);
        findViewById(R.id.btn_post).setOnClickListener(this);
        pullRefreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);
        replies = new ArrayList<Replay>();
        listView = (MyListView) findViewById(R.id.lv);
        // The adapter shares the replies list and is built with articleId, so onCreate must read
        // the id before calling initViews.
        adapter = new ReplyAdapter(this, replies, articleId, new ForumInfoItemActionListener(this));
        listView.setAdapter(adapter);
        scrollView = (ScrollView) findViewById(R.id.sv_scrollview);
        scrollView.setOnTouchListener(new ScrollTouchListener(this));
        scrollLayout = (RelativeLayout) findViewById(R.id.rl_scroll);
        innerScrollLayout = (RelativeLayout) findViewById(R.id.rl_innersc);
        headLayout2 = (RelativeLayout) headView.findViewById(R.id.rl_forum_info_head2);
    }

    /**
     * 加载文章详情
     */
    private void loadArticleInfo() {
        // The API object is created on the first call and reused afterwards; the result arrives
        // through ForumInfoArticleCallback.
        if (infoRequest == null) {
            infoRequest = new ArticleInfoApi(context);
        }
        infoRequest.loadArticleInfo(articleId, new ForumInfoArticleCallback(this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        page++;
        // commentRequest is created in onCreate, and the result comes back through
        // ForumInfoCallback tagged typeSecond.
        commentRequest.loadComments(articleId, page * pageSize, pageSize, new ForumInfoCallback(this, typeSecond));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting page makes the next footer pull start again at offset 20; this request uses
        // the loader's form without offset and count.
        page = 0;
        commentRequest.loadComments(articleId, new ForumInfoCallback(this, typeSecond));
    }

    /**
     * 举报评论
     */
    public void reportComment() {
        new ReportRequest(getApplicationContext()).report(articleId, new SilentReportCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // An OK from the comment thread reloads the comment list.
                case replayRequestCode:
                    commentRequest.loadComments(articleId, new ForumInfoCallback(this, typeSecond));
                    break;
                case 1201:
                    // data may be null even on OK; the reply text and the image list come from its
                    // "content" and "images" extras.
                    if (data != null) {
                        sendReply(data.getStringExtra("content"), data.getStringArrayListExtra("images"));
                    }
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // An open comment popup takes the back press: it is dismissed and the activity stays open.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        // The post button only shows the "comment cannot be empty" toast; text entry goes through
        // InputActivity from the input field instead.
        if (v.getId() == R.id.btn_post) {
            Navigator.showToast(getApplicationContext(), "评论不能为空");
        } else if (v.getId() == R.id.img_photo) {
            openInput(1);
        } else if (v.getId() == R.id.home_head_back) {
            finish();
        } else if (v.getId() == R.id.et_input) {
            openInput(0);
        } else if (v.getId() == R.id.img_expression) {
            openInput(2);
        } else if (v.getId() == R.id.layout_report) {
            // layout_report exists only in the popup layout and gets this listener only in
            // showReplyPopup, so popupWindow is set whenever this branch runs.
            reportComment();
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_info);
        articleId = getIntent().getStringExtra("id");
        fromUser = getIntent().getBooleanExtra("isFromUser", false);
        initViews();
        showLoading();
        loadArticleInfo();
        // The loader is set up here, so the refresh and result handlers depend on onCreate having
        // run first.
        commentRequest = new PostCommentLoader(this);
        commentRequest.setCacheKey("commentService");
        commentRequest.loadComments(articleId, new ForumInfoCallback(this, typeSecond));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        System.out.println("------------------->onWindowFocusChanged");
        Rect rect = new Rect();
        Window window = getWindow();
        View decorView = window.getDecorView();
        // The visible display frame excludes the status bar, so its top edge gives that bar's
        // height in pixels.
        decorView.getWindowVisibleDisplayFrame(rect);
        // 状态栏高
        int statusBarHeight = rect.top;
        System.out.println("状态栏高：" + statusBarHeight);
        int[] location = new int[2];
        headLayout2.getLocationInWindow(location);
        int absoluteX = location[0];
        int absoluteY = location[1];
        System.out.println("布局坐标：(" + absoluteX + "," + absoluteY + ")" + headLayout2.getBottom() + "  " + headLayout2.getTop());
        // Only the first measurement is kept, so later focus changes after scrolling do not move
        // the reference; a y of 0 counts as unmeasured and is taken again next time.
        if (initialHeaderBottom == 0) {
            initialHeaderBottom = absoluteY;
        }
        // Example: headLayout2 at window y 500, a header bottom of 150 and a status bar of 60 give
        // a headerOffset of 290.
        headerOffset = initialHeaderBottom - headerLayout.getBottom() - statusBarHeight;
    }
}
