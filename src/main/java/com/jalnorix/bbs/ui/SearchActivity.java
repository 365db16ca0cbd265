/*
 * Runs the search screen: a type picker and a keyword box above a frame that shows one of three
 * tab views. initViews builds the tabs in a fixed order (hot, post search, section search) and
 * shows tab 0; the hot tab gets a SearchResultCallback. search() checks the keyword and switches
 * to tab 1 or 2 by currentType, and switchTab passes the cleaned keyword to that tab's bindData.
 * The type picker is a popup list built on each tap, and SearchOptionClickListener handles the
 * choice.
 */
package com.jalnorix.bbs.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;
import com.jalnorix.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements OnClickListener {
    TextView typeView; // 下来框
    PopupWindow typePopup; // 下拉框pop
    private ImageView searchButton; // 搜索按钮
    private EditText keywordEdit; // 搜索框
    private FrameLayout contentFrame;
    private ListView typeList;
    private MyHeaderChildLayout headerLayout;
    private List<InflatedViewHolder> tabs;
    /**
     * lastKeyword and lastType hold the last search that ran, so search() can skip an identical
     * repeat; both are null until then.
     */
    private String lastKeyword;
    private String lastType;
    /**
     * The order matches the tabs: the first name leads to tab 1 and the second to tab 2.
     */
    String[] typeNames = new String[]{"帖子", "版块"};
    /**
     * Starts as the first type, so searching before picking a type opens tab 1.
     */
    String currentType = "帖子";

    void setKeyword(String keyword) {
        keywordEdit.setText(keyword);
        // Puts the cursor after the new text.
        keywordEdit.setSelection(keyword.length());
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        typeView = (TextView) findViewById(R.id.tv_serach_type);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        keywordEdit = (EditText) findViewById(R.id.et_search_key);
        contentFrame = (FrameLayout) findViewById(R.id.fl_content);
        headerLayout = (MyHeaderChildLayout) findViewById(R.id.header);
        headerLayout.setBtnBackOnClickListener(new SearchBackListener(this));
        typeView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        tabs = new ArrayList<>();
        tabs.add(new HotSearchView(this, new SearchResultCallback(this)));
        tabs.add(new ForumSearchView(this));
        tabs.add(new SectionSearchView(this));
        switchTab(0);
    }

    final void search() {
        ToastUtil.hideSoftInput(context, keywordEdit);
        // Keywords shorter than two characters get a toast and nothing is searched.
        if (keywordEdit.getText().toString().length() < 2) {
            // 提示用户搜索内容不合法
            Toast t = Toast.makeText(getApplicationContext(), "搜索内容必须介于2个字和20个字之间", Toast.LENGTH_SHORT);
            t.show();
        } else if ((lastKeyword != null) && lastKeyword.equals(keywordEdit.getText().toString()) && currentType.equals(lastType)) {
            // 关键字和类别都没有变化，不重复搜索
        } else {
            // Recorded before switching, so a repeated tap is skipped even when the tab shows no
            // results.
            lastKeyword = keywordEdit.getText().toString();
            lastType = currentType;
            // A currentType matching neither name updates the record but switches no tab.
            if ("帖子".equals(currentType)) {
                switchTab(1);
            } else if ("版块".equals(currentType)) {
                switchTab(2);
            }
        }
    }

    /**
     * 初始化搜索类别列表
     */
    private void initTypeList() {
        typeList.setDivider(null);
        typeList.setDividerHeight(0);
        typeList.setVerticalScrollBarEnabled(false);
        typeList.setOnItemClickListener(new SearchOptionClickListener(this));
        ArrayAdapter<?> arrayAdapter = new ArrayAdapter<Object>(this, R.layout.search_select_type, typeNames);
        typeList.setAdapter(arrayAdapter);
    }

    public void switchTab(int index) {
        // index must be 0, 1 or 2, the positions filled in initViews.
        InflatedViewHolder holder = tabs.get(index);
        // Cleared first so only one tab view is shown at a time.
        contentFrame.removeAllViews();
        contentFrame.addView(holder.inflate());
        // Spaces and double quotes are removed before binding, so ab "c becomes abc; the length
        // check in search() counts the raw text.
        holder.bindData(keywordEdit.getText().toString().replace(" ", "").replace("\"", ""));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_serach_type) {
            // popup下来选择分类
            View view = View.inflate(this, R.layout.search_select_pop, null);
            typeList = (ListView) view.findViewById(R.id.lv_pop);
            initTypeList();
            typePopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            typePopup.setFocusable(true);
            typePopup.setOutsideTouchable(true);
            // A transparent background, which together with setOutsideTouchable lets a tap outside
            // close the popup.
            typePopup.setBackgroundDrawable(new ColorDrawable(0));
            // Shown under typeView, shifted 2 px right and 5 px up.
            typePopup.showAsDropDown(typeView, 2, -5);
        } else if (id == R.id.iv_search) {
            search();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_search);
        // Must follow setContentView, since initViews looks up the views and shows tab 0.
        initViews();
    }
}
