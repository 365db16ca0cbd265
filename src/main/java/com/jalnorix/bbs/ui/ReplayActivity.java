/*
 * Shows one comment (author name, time, HTML body) passed in the intent under "comment" and lets
 * the user write a reply with emoticons. onCreate reads the comment, binds the views, then builds
 * a paged emoticon grid: ids are read from R.drawable by reflection, split into pages of
 * emoticonsPerPage, and a row of dots marks the pages. Grid taps go to EmojiItemClickListener and
 * page changes to ReplayPageChangeListener. The post button disables itself and sends the text as
 * a reply to the shown comment's Id through CommentApi, with ReplyResultCallback taking the
 * result.
 */
package com.jalnorix.bbs.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.http.api.CommentApi;
import com.jalnorix.bbs.ui.adapter.ExpressionGridAdapter;
import com.jalnorix.bbs.ui.chat.ExpressionPagerAdapter;
import com.jalnorix.bbs.widget.FlipViewPager;
import com.jalnorix.bbs.widget.MyHeaderLayout;
import com.jalnorix.lib.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ReplayActivity extends BaseActivity implements OnClickListener {
    Button postButton;
    EditText contentEdit;
    /**
     * Filled at the end of onCreate, so it is still null while initViews and initViewPager run.
     */
    String[] expressionNames;      // 表情名
    List<Integer> emoticonIds;       // 表情id
    /**
     * Ceiling of emoticonIds.size() / emoticonsPerPage: with all 81 ids at 27 per page this is 3.
     */
    int pageCount;             // 总页数
    int emoticonsPerPage = 27; // 每页表情个数
    private LayoutInflater inflater;
    private List<View> pageViews;
    private LinearLayout expressionContainer;
    private FlipViewPager viewPager;
    /**
     * One dot per page, created only when expressionContainer starts empty; highlightPoint indexes
     * into it.
     */
    private ImageView[] pointViews; // 表情页的小圆点
    int pageIndex = 0; // 当前页索引
    private Replay replay;

    private TextView nameView;
    private TextView timeView;
    private HtmlTextView bodyView;
    private MyHeaderLayout headerLayout;

    private CommentApi replyRequest;

    /**
     * Built during field initialization, before onCreate, and shared by every page's grid.
     */
    private OnItemClickListener itemClickListener = new EmojiItemClickListener(this);

    // 插入表情
    void insertExpression(SpannableString spanned) {
        int index = contentEdit.getSelectionStart(); // 获取光标位置
        // The limit adds the whole text's length to the inserted length, wherever the cursor is.
        // With 130 characters, a 12-character span is rejected.
        if ((spanned.length() + contentEdit.getText().length()) <= 140) {
            Editable editable = contentEdit.getText();
            editable.insert(index, spanned); // 插入编辑框
            // The cursor is placed explicitly afterwards, right after the inserted span.
            contentEdit.setText(editable);
            // 将光标移动到插入表情的后面
            contentEdit.setSelection(index + spanned.length());
        } else {
            Toast.makeText(context, "打这么多字，休息下喝口水吧--！", 1000).show();
        }
    }

    /**
     * 更新表情区域下页指示器
     *
     * @param index 当前页索引
     */
    final void highlightPoint(int index) {
        // Exactly one dot gets the pressed drawable; an index outside 0 to length-1 leaves every
        // dot normal.
        for (int i = 0; i < pointViews.length; i++) {
            if (i == index) {
                pointViews[i].setBackgroundResource(R.drawable.icon_point_pressed);
            } else {
                pointViews[i].setBackgroundResource(R.drawable.icon_point_normal);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        timeView = (TextView) findViewById(R.id.tv_time);
        bodyView = (HtmlTextView) findViewById(R.id.tv_content);
        headerLayout = (MyHeaderLayout) findViewById(R.id.header);
        headerLayout.setBtnBackOnClickListener(this);
        expressionContainer = (LinearLayout) findViewById(R.id.layoutView);
        viewPager = (FlipViewPager) findViewById(R.id.image_viewPager);
        findViewById(R.id.img_expression).setOnClickListener(this);
        postButton = (Button) findViewById(R.id.btn_post);
        postButton.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.et_content);
        // Tapping the text box goes through onClick, which shows the keyboard and hides the
        // emoticon pager.
        contentEdit.setOnClickListener(this);

        // Reads replay, so onCreate must load the intent extra before calling initViews.
        nameView.setText(replay.Author.Nickname);
        // Every "T" in LastUpdateTime becomes two spaces, so an ISO-style timestamp shows date and
        // time apart.
        timeView.setText(replay.LastUpdateTime.replace("T", "  "));
        bodyView.setHtmlFromString(replay.Body, false);
    }

    private void sendReply() {
        // Disabled before the request is sent, so a second tap cannot post the same text while it
        // is pending.
        postButton.setEnabled(false);
        // Posts to replay.Id, the comment passed in, with the text as typed.
        replyRequest.postComment(replay.Id, contentEdit.getText().toString(), "0", new ReplyResultCallback(this));
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        initExpressionPages();
        // Keeps up to three pages alive on each side of the current one, so with 3 pages all of
        // them stay built.
        viewPager.setOffscreenPageLimit(3);
        ExpressionPagerAdapter expressionPagerAdapter = new ExpressionPagerAdapter(pageViews);
        viewPager.setAdapter(expressionPagerAdapter);
        viewPager.setOnPageChangeListener(new ReplayPageChangeListener(this));
    }

    /**
     * 初始化表情页
     */
    private void initExpressionPages() {
        pageViews = new ArrayList<>();
        emoticonIds = loadEmoticonIds();
        // 表情页数
        pageCount = emoticonIds.size() / emoticonsPerPage;
        // 判断表情能否正好分页
        if (emoticonIds.size() % emoticonsPerPage != 0) {
            // Rounds up: 81 ids fill exactly 3 pages, while 82 would give 3 + 1 = 4 pages, the
            // last holding one emoticon.
            pageCount += 1;
        }
        // 每个页面都是inflate出一个新实例
        for (int i = 0; i < pageCount; i++) {
            // Inflated with no parent; the cast below works only if the grid sits inside a
            // RelativeLayout in input_details_gridview.
            View view = inflater.inflate(R.layout.input_details_gridview, null);
            GridView gridView = (GridView) view.findViewById(R.id.gridview);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            gridView.setLayoutParams(params);
            gridView.setNumColumns(7);
            gridView.setVerticalSpacing(12);
            gridView.setHorizontalSpacing(0);
            pageViews.add(view);
            if (i == pageCount - 1) { // 最后一页
                // The last page takes the remainder, for example indices 54 to 80 of 81 ids on
                // page 2. subList returns views backed by emoticonIds, so that list must not be
                // resized while the adapters use it.
                gridView.setAdapter(new ExpressionGridAdapter(emoticonIds.subList(i * emoticonsPerPage, emoticonIds.size()), this));
            } else {
                gridView.setAdapter(new ExpressionGridAdapter(emoticonIds.subList(i * emoticonsPerPage, (i + 1) * emoticonsPerPage), this));
            }
            gridView.setOnItemClickListener(itemClickListener);
        }
        // Dots are built only after pageCount is final.
        initPointIndicators();
    }

    /**
     * 初始化表情页底下的圆点指示器
     */
    private void initPointIndicators() {
        // Skipped when the container already has children, so a second call adds no duplicate dots
        // and leaves pointViews unchanged.
        if (expressionContainer.getChildCount() == 0) {
            pointViews = new ImageView[pageCount];
            for (int i = 0; i < pointViews.length; i++) {
                ImageView imageView = new ImageView(context);
                // Sizes are raw pixels: 10 by 10, with a 5 px margin on every side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                params.setMargins(5, 5, 5, 5);
                imageView.setLayoutParams(params);
                pointViews[i] = imageView;
                if (i == 0) {
                    pointViews[i].setBackgroundResource(R.drawable.icon_point_pressed);
                } else {
                    pointViews[i].setBackgroundResource(R.drawable.icon_point_normal);
                }
                expressionContainer.addView(imageView);
            }
        }
    }

    /**
     * 获得表情id
     */
    private List<Integer> loadEmoticonIds() {
        List<Integer> ids = new ArrayList<>();
        // 通过反射读取R.drawable中f_001到f_081的资源id
        final Class<?> clz = R.drawable.class;
        Field field;
        int resourceId; // 表情id
        // Names are zero-padded to three digits: i = 7 gives f_007 and i = 42 gives f_042.
        for (int i = 1; i <= 81; i++) {
            try {
                if (i < 10) {
                    field = clz.getDeclaredField("f_00" + i);
                } else {
                    field = clz.getDeclaredField("f_0" + i);
                }
                // Reads the static int field through a null receiver, then goes through toString
                // and parseInt to get the resource id.
                resourceId = Integer.parseInt(field.get(null).toString());
                ids.add(resourceId);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return ids;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_post) {
            sendReply();
        } else if (id == R.id.home_head_back) {
            finish();
        } else if (id == R.id.img_expression) {
            // Shows the pager and dots and hides the keyboard; the et_content branch reverses
            // this.
            viewPager.setVisibility(View.VISIBLE);
            expressionContainer.setVisibility(View.VISIBLE);
            ToastUtil.hideSoftInput(context, contentEdit);
        } else if (id == R.id.et_content) {
            ToastUtil.showSoftInput(context, contentEdit);
            viewPager.setVisibility(View.GONE);
            expressionContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replay);
        // Must come before initViews, which reads this comment's fields; a missing extra leaves
        // replay null.
        replay = (Replay) getIntent().getSerializableExtra("comment");
        // Needed by initViewPager, which inflates one view per emoticon page.
        inflater = LayoutInflater.from(this);
        initViews();
        initViewPager();
        expressionNames = context.getResources().getStringArray(R.array.expression_names);
        // Created last; only sendReply uses it, and a click can reach that only after onCreate
        // returns.
        replyRequest = new CommentApi(this);
    }
}
