package com.jalnorix.bbs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.util.StringUtils;

public class MyHeaderChildLayout extends LinearLayout {

    private TextView titleView;
    private TextView rightView;
    private ImageView backView;

    private TypedArray attributes;

    public MyHeaderChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.forum_header_child, this);
        // attributes is valid only until recycle below, so every apply method must run before that
        // call.
        attributes = context.obtainStyledAttributes(attrs, R.styleable.Header);

        this.findViews();
        this.setup();
        this.applyTitle();
        this.applyRightButton();

        attributes.recycle();
    }

    private void findViews() {
        this.titleView = (TextView) this.findViewById(R.id.home_head_title);

        this.backView = (ImageView) this.findViewById(R.id.home_head_back);

        this.rightView = (TextView) this.findViewById(R.id.home_head_right);
    }

    private void setup() {

    }

    // indexes into the R.styleable.Header attributes
    private void applyRightButton() {
        String btnText = attributes.getString(R.styleable.Header_headerRightText);
        boolean btnVisible = attributes.getBoolean(R.styleable.Header_headerRightVisible, true);

        // -1 means no drawable was given, and the layout's own background stays.
        int drawableId = attributes.getResourceId(R.styleable.Header_headerRightDrawable, -1);
        if (drawableId != -1) {
            this.rightView.setBackgroundResource(drawableId);
        }

        this.rightView.setText(btnText);
        this.rightView.setVisibility(btnVisible ? View.VISIBLE : View.GONE);
    }

    private void applyTitle() {
        String title = attributes.getString(R.styleable.Header_headerTitle);
        boolean titleVisible = attributes.getBoolean(R.styleable.Header_headerTitleVisible, true);

        this.titleView.setText(title);
        this.titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
    }

    public void setBtnBackOnClickListener(View.OnClickListener clickListener) {
        // A null listener is ignored, so any earlier listener is kept.
        if (clickListener != null)
            this.backView.setOnClickListener(clickListener);

    }

    public void setBtnRightOnClickListener(View.OnClickListener clickListener) {
        if (clickListener != null) {
            this.rightView.setOnClickListener(clickListener);
        }
    }

    public void setTitleText(String title) {
        // A null or empty title is ignored, and the current text stays.
        if (!StringUtils.isEmpty(title))
            this.titleView.setText(title);
    }

}
