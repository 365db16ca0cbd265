/*
 * Shows one forum thread: the article header and HTML body sit in a list header above a
 * pull-to-refresh list of comments, and a bottom bar lets the user reply. onCreate reads the
 * thread id and builds the views, then starts the article load and the comment load independently.
 * The article arrives through ArticleInfoCallback into bindArticle, which reloads when the result
 * is null. Reply text and images are gathered by InputActivity under request code 1201 and sent by
 * sendReply, while replies to a single comment go through ReplayActivity, after which comments
 * reload from the first page. Leaving by the back key or the header back button returns the last
 * known reply count as commentCount.
 */
package com.jalnorix.bbs.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.http.api.ArticleInfoApi;
import com.jalnorix.bbs.http.api.PostApi;
import com.jalnorix.bbs.http.api.PostRequest;
import com.jalnorix.bbs.http.api.ReportRequest;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.http.service.PostCommentLoader;
import com.jalnorix.bbs.ui.adapter.ReplyAdapter;
import com.jalnorix.bbs.ui.chat.InputActivity;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.share.ShareHelper;
import com.jalnorix.lib.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ForumInfoActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to every CommentListCallback this screen creates.
     */
    private final int listType = 2;
    String articleId;
    ArticleInfoResponse articleInfo;
    List<Replay> replays;
    ReplyAdapter commentAdapter;
    /**
     * pageIndex is reset to 0 when comments are reloaded after a reply made in ReplayActivity.
     */
    int pageIndex = 0, pageSize = 20;
    private boolean isFromUser = false;

    private ArticleInfoApi articleService;
    PostRequest voteService;
    PostApi replyService;
    PostCommentLoader commentService;

    private WebView contentWebView;
    PullToRefreshListView commentListView;

    private LinearLayout headerView;
    private TextView titleView;
    private TextView viewCountView;
    TextView replyCountView;
    private TextView authorNameView;
    private TextView timeView;
    TextView agreeCountView;
    TextView gagCountView;
    ImageView agreeImage;
    ImageView gagImage;
    private ImageView avatarImage;

    /**
     * Counts the reloads triggered by a null article in bindArticle.
     */
    private int retryCount;
    private TextView homeTitleView;
    /**
     * Last reply count taken from the article, sent back to the caller as commentCount on exit.
     */
    int replyCount;
    /**
     * Kept in a field so onBackPressed can dismiss the comment popup before leaving the screen.
     */
    PopupWindow popupWindow;

    /**
     * Being a final field with a constant initializer, this is a compile-time constant and so can
     * be used as a case label in onActivityResult.
     */
    private final int replyRequestCode = 1003;

    private LinearLayout bottomLayout;
    private TextView inputView;
    private ImageView photoButton;
    private ImageView expressionButton;
    private Button postButton;

    public ForumInfoActivity2() {
        isFromUser = false;
        retryCount = 0;
    }

    /**
     * Shows a report/quote menu for one comment, anchored near the right edge of the window at the
     * height of addView.
     */
    void showCommentPopup(View addView, Replay comment) {

        View view = View.inflate(context, R.layout.pop_comment_view, null);
        view.findViewById(R.id.layout_report).setOnClickListener(new ReportReplyClickListener(this, comment));
        view.findViewById(R.id.layout_replay).setOnClickListener(new QuoteReplyClickListener(this, comment));
        // A background drawable is set and focus is enabled after creation so the popup receives
        // outside touches and key events.
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        // 背景完全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        int[] location = new int[2];
        addView.getLocationInWindow(location);
        int xx = Navigator.dpToPx(context, 40);
        // With TOP|RIGHT gravity, x is measured from the right edge: the popup sits 40dp in from
        // the right and 2dp below the top of addView in window coordinates.
        popupWindow.showAtLocation(addView, Gravity.TOP | Gravity.RIGHT, xx, location[1] + Navigator.dpToPx(context, 2));
        // Animation
        AlphaAnimation alphaAn = new AlphaAnimation(0.5f, 1.0f);
        alphaAn.setDuration(200);
        // The popup starts shifted right by its own width and slides into place over 100ms, while
        // its alpha rises from half to full over 200ms.
        TranslateAnimation tranlateAn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        tranlateAn.setDuration(100);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alphaAn);
        set.addAnimation(tranlateAn);
        view.startAnimation(set);
    }

    /**
     * Opens ReplayActivity for the given comment; an OK result reloads the comment list in
     * onActivityResult.
     */
    void openReplyActivity(Replay comment) {
        Intent intent = new Intent(this, ReplayActivity.class);
        intent.putExtra("comment", comment);
        startActivityForResult(intent, replyRequestCode);
    }

    /**
     * Receives the loaded article, or null when the load produced nothing.
     */
    void bindArticle(ArticleInfoResponse article) {
        if (article == null) {
            // retryCount starts at 0, so up to four reloads are made; the fifth null result shows
            // the deleted-post toast and closes the screen, giving five load attempts in all.
            if (retryCount < 4) {// 自动重新加载
                loadArticle();
                retryCount++;
            } else {// 停止加载，并弹出提示
                Navigator.showToast(context, "该帖子已经被管理员删除！");
                finish();
            }
        } else {
            // The reply bar is shown only when the article allows replies.
            if (article.CanReply)
                bottomLayout.setVisibility(View.VISIBLE);
            else
                bottomLayout.setVisibility(View.GONE);
            titleView.setText(article.Title);
            viewCountView.setText(article.ViewCount + "");

            replyCountView.setText(article.ReplyCount + "");
            replyCount = article.ReplyCount;

            ImageLoader.getInstance().displayImage(article.MainPost.Author.Avatar, avatarImage);
            authorNameView.setText(article.MainPost.Author.Nickname);
            // Replaces the T separator in the timestamp with two spaces for display.
            timeView.setText(article.CreateTime.replace("T", "  "));

            agreeCountView.setText(article.MainPost.VoteGoodCount + "");
            gagCountView.setText(article.MainPost.VoteBadCount + "");

            avatarImage.setOnClickListener(new AuthorClickListener(this, article));
            // Both vote buttons take their current state from the main post, replacing the
            // listeners set in initViews.
            bindAgreeButton(article.MainPost.Id, article.MainPost.UserVoteGood, agreeImage, new VoteResultHandler(this));
            bindGagButton(article.MainPost.Id, article.MainPost.UserVoteBad, gagImage, new VoteResultHandler(this));

            // The page links the bundled stylesheet from the app assets and gives the body the
            // htmlbody class.
            String content = "<html><head><link href=\"file:///android_asset/app.css\" rel=\"stylesheet\"></head><body class='htmlbody'>";
            content += articleInfo.MainPost.Body;
            String imgs = "";
            // Images whose URL already appears in the body are skipped so they are not shown
            // twice; with Images a.jpg and b.jpg and a body that mentions a.jpg, only b.jpg is
            // appended as an img tag.
            for (String img : articleInfo.MainPost.Images) {
                if (!articleInfo.MainPost.Body.contains(img)) {
                    imgs += "<img src='" + img + "'/>";
                }
            }
            content += imgs;
            content += "</body></html>";

            // Loaded from a string with no base URL; the stylesheet is reachable because it is
            // referenced by an absolute file URL.
            contentWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With images, the paths go to ToastUtil.handleImages together with an ImageUploadCallback
     * that holds the text; without images, the post is created directly with an empty image
     * string.
     */
    private void sendReply(String content, ArrayList<String> imgs) {
        if (replyService == null)
            replyService = new PostApi(getApplicationContext());

        LoadingDialog.show(context);
        // Copies the list into an array in the same order for handleImages.
        String[] images = new String[imgs.size()];
        for (int i = 0; i < imgs.size(); i++) {
            images[i] = imgs.get(i);
        }
        if (imgs.size() > 0) {
            ToastUtil.handleImages(context, images, new ImageUploadCallback(this, content));
        } else {// 没有图片
            replyService.createPost(articleId, content, "", new ReplyCallback(this));
        }

        Navigator.logDebug("回复");

    }

    /**
     * The argument is stored as the type extra: 0 for text, 1 for photo and 2 for expression, as
     * chosen in onClick, while the request code is always 1201. Transitions are turned off so the
     * input screen appears without animation.
     */
    void openInputActivity(int requestCode) {
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("type", requestCode);
        startActivityForResult(intent, 1201);
        overridePendingTransition(0, 0);
    }

    /**
     * Creates the API once and reuses it for the reloads made by bindArticle.
     */
    private void loadArticle() {
        if (articleService == null)
            articleService = new ArticleInfoApi(context);
        articleService.loadArticleInfo(articleId, new ArticleInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Navigator.logDebug("回帖 --- " + requestCode);
        // Only OK results are handled; every result is still passed on to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case replyRequestCode:
                pageIndex = 0;
                // After a reply to a comment, the list is reloaded from the first page.
                commentService.loadComments(articleId, new CommentListCallback(this, listType));
                break;
            case 1201:
                // Result of the input screen; its text and image list are forwarded to sendReply.
                if (data != null) {
                    String txt = data.getStringExtra("content");
                    ArrayList<String> imgs = data.getStringArrayListExtra("images");
                    sendReply(txt, imgs);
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
        // Back first closes an open popup instead of leaving the screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_post) {// 回复
            Navigator.showToast(getApplicationContext(), "评论不能为空");
        } else if (v.getId() == R.id.img_photo) {// 图片回复
            openInputActivity(1);
        } else if (v.getId() == R.id.home_head_back) {// 标题返回
            // Returns the reply count to the caller before finishing.
            Intent intent = new Intent();
            intent.putExtra("commentCount", replyCount);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.home_share) {// 标题分享
            // Sharing does nothing until article info with share data has arrived.
            if (articleInfo != null && articleInfo.ShareInfo != null)
                ShareHelper.share(this, articleInfo.ShareInfo);
        } else if (v.getId() == R.id.et_input) {// 文字回复
            openInputActivity(0);
        } else if (v.getId() == R.id.img_expression) {// 表情回复
            openInputActivity(2);
        } else if (v.getId() == R.id.img_agree) {// 赞
            // These vote branches run only while this activity is still the button's listener,
            // that is, before bindArticle installs dedicated vote listeners.
            if (articleInfo != null) {
                bindAgreeButton(articleInfo.MainPost.Id, articleInfo.MainPost.UserVoteGood, agreeImage, new VoteResultHandler(ForumInfoActivity2.this));
            }
        } else if (v.getId() == R.id.img_gag) {// 踩
            if (articleInfo == null)
                return;
            bindGagButton(articleInfo.MainPost.Id, articleInfo.MainPost.UserVoteBad, gagImage, new VoteResultHandler(ForumInfoActivity2.this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_info2);

        // articleId must be read before initViews and both loads, since they use it.
        articleId = getIntent().getStringExtra("id");
        isFromUser = getIntent().getBooleanExtra("isFromUser", false);

        initViews();
        showLoading();
        loadArticle();

        // Comments load alongside the article rather than after it; the cache key names this
        // loader's cached data.
        commentService = new PostCommentLoader(this);
        commentService.setCacheKey("commentService");
        commentService.loadComments(articleId, new CommentListCallback(this, listType));

    }

    @Override
    protected void onDestroy() {
        contentWebView.loadUrl("");
        super.onDestroy();
    }

    private void initViews() {
        // The article section is a separate layout inflated without a parent and later added as
        // the list header, so it scrolls together with the comments.
        headerView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.forum_info_head, null);
        titleView = (TextView) headerView.findViewById(R.id.tv_titlename);
        viewCountView = (TextView) headerView.findViewById(R.id.tv_viewCount);
        replyCountView = (TextView) headerView.findViewById(R.id.tv_msgCount);
        authorNameView = (TextView) headerView.findViewById(R.id.tv_auto_name);
        timeView = (TextView) headerView.findViewById(R.id.tv_time);

        contentWebView = (WebView) headerView.findViewById(R.id.webview);

        agreeCountView = (TextView) headerView.findViewById(R.id.tv_agree);
        gagCountView = (TextView) headerView.findViewById(R.id.tv_gag);
        agreeImage = (ImageView) headerView.findViewById(R.id.img_agree);
        gagImage = (ImageView) headerView.findViewById(R.id.img_gag);
        avatarImage = (ImageView) headerView.findViewById(R.id.img_user_head);

        // JavaScript and DOM storage are enabled and network images are allowed so the post body
        // renders like a web page, sent with the app's user agent.
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUserAgentString(AppConfig.userAgent);
        contentWebView.setWebViewClient(new ArticleWebClient(this));

        headerView.findViewById(R.id.tv_replay).setOnClickListener(new ReplyPopupClickListener(this));

        // The vote buttons start with this activity as their listener until bindArticle replaces
        // it.
        agreeImage.setOnClickListener(this);
        gagImage.setOnClickListener(this);

        bottomLayout = (LinearLayout) findViewById(R.id.rlayout_bottom);
        inputView = (TextView) findViewById(R.id.et_input);
        homeTitleView = (TextView) findViewById(R.id.home_title);
        photoButton = (ImageView) findViewById(R.id.img_photo);
        expressionButton = (ImageView) findViewById(R.id.img_expression);
        postButton = (Button) findViewById(R.id.btn_post);

        inputView.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        expressionButton.setOnClickListener(this);

        postButton.setOnClickListener(this);
        findViewById(R.id.home_head_back).setOnClickListener(this);
        findViewById(R.id.home_share).setOnClickListener(this);
        replays = new ArrayList<Replay>();

        commentListView = (PullToRefreshListView) findViewById(R.id.listView);
        // Only a pull from the end of the list triggers the refresh listener.
        commentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ((ListView) commentListView.getRefreshableView()).setCacheColorHint(0);
        ((ListView) commentListView.getRefreshableView()).addHeaderView(headerView);
        commentListView.setOnRefreshListener(new ForumRefreshListener(this));
    }

    /**
     * Shows the filled or empty agree icon depending on whether the user has already voted, and
     * binds a listener that knows this state; the PostRequest is created once and shared with
     * bindGagButton.
     */
    public void bindAgreeButton(String postid, boolean isUserVote, View v, VoteCallback callback) {
        if (voteService == null)
            voteService = new PostRequest(context);
        v.setBackgroundResource(isUserVote ? R.drawable.icon_is_agree : R.drawable.icon_agree);
        v.setOnClickListener(new AgreeClickListener(this, isUserVote, postid, callback));
    }

    public void reportReply(String postid) {
        ReportRequest reportRequest = new ReportRequest(getApplicationContext());
        reportRequest.report(postid, new ReportCallback(this));
    }

    /**
     * Same as bindAgreeButton, but with the down-vote icons and DownClickListener.
     */
    public void bindGagButton(String postid, boolean isUserVote, View v, VoteCallback callback) {
        if (voteService == null)
            voteService = new PostRequest(context);
        v.setBackgroundResource(isUserVote ? R.drawable.icon_is_down : R.drawable.icon_down);
        v.setOnClickListener(new DownClickListener(this, isUserVote, postid, callback));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Navigator.logDebug("返回 onKeyDown");
            Intent intent = new Intent();
            intent.putExtra("commentCount", replyCount);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
