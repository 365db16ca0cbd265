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
 * removes it on scrolling back. loaded records whether the copy is attached.
 */
class ScrollHeaderHandler extends Handler {
    final ForumInfoActivity activity;

    ScrollHeaderHandler(ForumInfoActivity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        System.out.println("当前滑动距离：" + activity.pageNumber + "布局高度：" + activity.headerOffset + "滑动状态：" + activity.loaded);
        boolean scrollBottom;
        // 判断是否滑到了最底部
        if (activity.pageNumber == (activity.innerScrollLayout.getHeight() - activity.scrollView.getHeight())) {
            scrollBottom = true;
        } else {
            scrollBottom = false;
        }
        // 向上滑动时初始化固定头部
        if (!activity.loaded && (activity.pageNumber >= (activity.headerOffset + activity.initialHeaderBottom)) && !scrollBottom && activity.pageNumber != 0) {
            activity.loaded = true;
            System.out.println("上滑固定");
            activity.unusedView = View.inflate(activity, R.layout.forum_info_head, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            activity.unusedView.setLayoutParams(lp);
            ((TextView) activity.unusedView.findViewById(R.id.tv_titlename)).setText(activity.titleString);
            ((TextView) activity.unusedView.findViewById(R.id.tv_viewCount)).setText(activity.viewCountString);
            ((TextView) activity.unusedView.findViewById(R.id.tv_msgCount)).setText(activity.replyCountString);
            activity.scrollLayout.addView(activity.unusedView);
            activity.unusedLayout = (RelativeLayout) activity.unusedView.findViewById(R.id.rl_forum_info_head1);
            activity.unusedLayout.setVisibility(View.GONE);
            ViewHelper.initView(activity.unusedView);
            // measure(0, 0) passes unspecified size specs, which yields the natural height.
            activity.unusedLayout.measure(0, 0);
            // The new height replaces initialHeaderBottom, so the removal threshold is based on
            // it.
            activity.initialHeaderBottom = activity.unusedLayout.getMeasuredHeight();
        }
        // 向下滑动移除定义的头部
        if (activity.loaded && (activity.pageNumber <= (activity.headerOffset + activity.initialHeaderBottom)) && !scrollBottom && activity.pageNumber != 0) {
            activity.loaded = false;
            System.out.println("下滑恢复");
            activity.scrollLayout.removeView(activity.unusedView);
        }

        // 控制悬停头部状态
        if (activity.loaded && (((activity.pageNumber - activity.pageCount) < -10) && ((activity.pageNumber - activity.pageCount) > -activity.headerOffset && activity.pageNumber >= activity.headerOffset))) {
            if (activity.unusedLayout.getVisibility() == View.GONE) {
                activity.unusedLayout.setVisibility(View.VISIBLE);
            }
        } else if (activity.loaded && ((activity.pageNumber - activity.pageCount) > 10) && ((activity.pageNumber - activity.pageCount) < activity.headerOffset)) {
            if (activity.unusedLayout.getVisibility() == View.VISIBLE) {
                activity.unusedLayout.setVisibility(View.GONE);
            }
        }
        // Saved for the next message's delta.
        activity.pageCount = activity.pageNumber;
    }
}
