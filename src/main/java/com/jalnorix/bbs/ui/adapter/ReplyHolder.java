/*
 * Plain holder for the widgets of one reply row, with no behaviour; its fields are package-visible
 * so adapter code in this package sets and reads them directly.
 */
package com.jalnorix.bbs.ui.adapter;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.lib.widget.MyListView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The views of one reply row.
 */
class ReplyHolder {
    ImageView avatar, replyButton, agreeButton, gagButton;
    TextView authorName, time, floor, agreeCount, gagCount;
    HtmlTextView content;
    WebView webView;
    LinearLayout commentsLayout;
    MyListView commentList;
}
