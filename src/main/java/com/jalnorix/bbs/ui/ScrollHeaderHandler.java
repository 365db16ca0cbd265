/*
 * Works on scroll fields kept in ForumInfoActivity: scrollY from the latest check, headerOffset
 * plus initialHeaderBottom as the pin threshold, and lastScrollY from the previous message. While
 * the copy is pinned, its title bar is shown on an upward scroll of more than 10 px and hidden on
 * a downward one.
 */
package com.jalnorix.bbs.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.util.ViewHelper;

/**
 * Adds a pinned copy of the forum info header once scrolling passes the original header, and
 * removes it on scrolling back. headerPinned records whether the copy is attached.
 */
class ScrollHeaderHandler extends Handler {
    final ForumInfoActivity activity;

    ScrollHeaderHandler(ForumInfoActivity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        System.out.println("当前滑动距离：" + activity.scrollY + "布局高度：" + activity.headerOffset + "滑动状态：" + activity.headerPinned);
        boolean scrollBottom;
        // 判断是否滑到了最底部
        if (activity.scrollY == (activity.innerScrollLayout.getHeight() - activity.scrollView.getHeight())) {
            scrollBottom = true;
        } else {
            scrollBottom = false;
        }
        // 向上滑动时初始化固定头部
        if (!activity.headerPinned && (activity.scrollY >= (activity.headerOffset + activity.initialHeaderBottom)) && !scrollBottom && activity.scrollY != 0) {
            activity.headerPinned = true;
            System.out.println("上滑固定");
            activity.pinnedHeader = View.inflate(activity, R.layout.forum_info_head, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            activity.pinnedHeader.setLayoutParams(lp);
            ((TextView) activity.pinnedHeader.findViewById(R.id.tv_titlename)).setText(activity.titleString);
            ((TextView) activity.pinnedHeader.findViewById(R.id.tv_viewCount)).setText(activity.viewCountString);
            ((TextView) activity.pinnedHeader.findViewById(R.id.tv_msgCount)).setText(activity.replyCountString);
            activity.scrollLayout.addView(activity.pinnedHeader);
            activity.pinnedHeaderBar = (RelativeLayout) activity.pinnedHeader.findViewById(R.id.rl_forum_info_head1);
            activity.pinnedHeaderBar.setVisibility(View.GONE);
            ViewHelper.initView(activity.pinnedHeader);
            activity.pinnedHeaderBar.measure(0, 0);
            // From here on the threshold includes the copy's bar height, measured with unspecified
            // (0, 0) specs while the bar is GONE.
            activity.initialHeaderBottom = activity.pinnedHeaderBar.getMeasuredHeight();
        }
        // 向下滑动移除定义的头部
        if (activity.headerPinned && (activity.scrollY <= (activity.headerOffset + activity.initialHeaderBottom)) && !scrollBottom && activity.scrollY != 0) {
            activity.headerPinned = false;
            System.out.println("下滑恢复");
            activity.scrollLayout.removeView(activity.pinnedHeader);
        }

        // 控制悬停头部状态
        if (activity.headerPinned && (((activity.scrollY - activity.lastScrollY) < -10) && ((activity.scrollY - activity.lastScrollY) > -activity.headerOffset && activity.scrollY >= activity.headerOffset))) {
            if (activity.pinnedHeaderBar.getVisibility() == View.GONE) {
                activity.pinnedHeaderBar.setVisibility(View.VISIBLE);
            }
        } else if (activity.headerPinned && ((activity.scrollY - activity.lastScrollY) > 10) && ((activity.scrollY - activity.lastScrollY) < activity.headerOffset)) {
            if (activity.pinnedHeaderBar.getVisibility() == View.VISIBLE) {
                activity.pinnedHeaderBar.setVisibility(View.GONE);
            }
        }
        // Stored last, so the next message measures the direction against this position.
        activity.lastScrollY = activity.scrollY;
    }
}
