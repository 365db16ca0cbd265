package com.jalnorix.bbs.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.ui.adapter.ExpressionGridAdapter;
import com.jalnorix.bbs.ui.chat.ExpressionPagerAdapter;
import com.jalnorix.lib.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Emoji picker: pages of image grids in a pager with one indicator dot per page. Tapped items go
 * into the EditText passed to setInputEditText.
 */
public class ExpressionLayout extends LinearLayout {

    // 每页显示的数量
    int pageSize = 27;

    // 分页布局
    private List<View> pageViews;
    // 小圆点标识
    private ImageView[] pointViews;
    int pageCount;
    int currentIndex = 0;

    EditText inputEditText;
    List<Integer> images;
    String[] expressionNames;

    Context context;

    // 底部小点图片
    private LinearLayout indicatorLayout;

    private FlipViewPager viewPager;

    public ExpressionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.my_expression_layout, this);
        this.context = context;
        this.expressionNames = context.getResources().getStringArray(R.array.expression_names);

        this.findViews();
        this.setupViewPager();
    }

    private void findViews() {
        this.indicatorLayout = (LinearLayout) this.findViewById(R.id.layoutView);
        this.viewPager = (FlipViewPager) this.findViewById(R.id.image_viewPager);

    }

    // 将表情添加到editView中
    final void insertExpression(SpannableString spannable) {
        // setInputEditText must have been called first. The caret moves past the inserted span, so
        // index 4 and a span of length 6 leave it at 10.
        int index = this.inputEditText.getSelectionStart();
        Editable editable = this.inputEditText.getText();
        editable.insert(index, spannable);
        this.inputEditText.setText(editable);
        this.inputEditText.setSelection(index + spannable.length());
    }

    private void setupViewPager() {
        this.buildPages();
        // Keeps up to three pages alive on each side, so a set of three pages is never rebuilt
        // while swiping.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(new ExpressionPagerAdapter(pageViews));
        this.viewPager.setOnPageChangeListener(new ExpressionPageListener(this));
    }

    private void buildPages() {
        pageViews = new ArrayList<View>();
        images = this.getImages();
        // Ceiling division: 81 images give 3 pages, and 82 would give 4, with the last page
        // holding one image.
        pageCount = images.size() / pageSize;
        if (images.size() % pageSize != 0)
            pageCount++;
        ToastUtil.show("页数" + pageCount);
        for (int i = 0; i < pageCount; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.input_details_gridview, null);
            GridView gridView = (GridView) view.findViewById(R.id.gridview);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            gridView.setLayoutParams(params);
            gridView.setNumColumns(7);
            gridView.setVerticalSpacing(12);
            gridView.setHorizontalSpacing(0);
            pageViews.add(view);
            ExpressionGridAdapter adapter;
            // The last page takes whatever remains, so it can hold fewer than pageSize items.
            if (i == pageCount - 1) {
                adapter = new ExpressionGridAdapter(images.subList(pageSize * i, images.size()), context);
            } else {
                adapter = new ExpressionGridAdapter(images.subList(pageSize * i, pageSize * (i + 1)), context);
            }
            gridView.setAdapter(adapter);
            // itemClickListener is a field initializer, which Java runs before the constructor
            // body, so it is already set here.
            gridView.setOnItemClickListener(itemClickListener);
        }
        this.buildIndicators();

    }

    private void buildIndicators() {
        // Dots are built only once. A second call keeps the existing dots and pointViews
        // unchanged.
        if (this.indicatorLayout.getChildCount() == 0) {
            this.pointViews = new ImageView[pageCount];
            for (int i = 0; i < pointViews.length; i++) {
                ImageView imageView = new ImageView(context);
                LayoutParams params = new LayoutParams(10, 10);
                params.setMargins(5, 5, 5, 5);
                imageView.setLayoutParams(params);
                pointViews[i] = imageView;

                // The first page starts out selected.
                if (i == 0) {
                    pointViews[i].setBackgroundResource(R.drawable.icon_point_pressed);
                } else {
                    pointViews[i].setBackgroundResource(R.drawable.icon_point_normal);
                }

                this.indicatorLayout.addView(imageView);
            }
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new ExpressionItemClickListener(this);

    /**
     * 获取表情图片内容
     */
    private List<Integer> getImages() {
        // 通过反射获取图片
        List<Integer> resIds = new ArrayList<Integer>();
        Field field;
        int resId;
        // Drawables are looked up by the names f_001 to f_081, zero-padded to three digits. A
        // missing field is logged and skipped, so the list can be shorter than 81 and the later
        // pages shift.
        for (int i = 1; i <= 81; i++) {
            try {
                if (i < 10) {
                    field = R.drawable.class.getDeclaredField("f_00" + i);
                } else {
                    field = R.drawable.class.getDeclaredField("f_0" + i);
                }
                // The field is static, so the receiver is null.
                resId = Integer.parseInt(field.get(null).toString());
                resIds.add(resId);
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
        return resIds;
    }

    // 设置底部小点底图
    final void highlightPoint(int index) {
        // index is a page index, and every other dot is reset to normal.
        for (int i = 0; i < pointViews.length; i++) {
            if (i == index) {
                pointViews[i].setBackgroundResource(R.drawable.icon_point_pressed);
            } else {
                pointViews[i].setBackgroundResource(R.drawable.icon_point_normal);
            }
        }
    }

    public void setInputEditText(EditText inputEditText) {
        this.inputEditText = inputEditText;
    }

}
