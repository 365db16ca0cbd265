/*
 * Turns taps on the reply screen's paged emoticon grid into editor input. Each tap either sends a
 * delete key to the content editor or inserts an emoticon name wrapped in an image span. The
 * paging state (current page, items per page, page count) and the emoticon ids and names are read
 * from the activity, so they must match the grid on screen.
 */
package com.jalnorix.bbs.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * ReplayActivity表情项目的单击事件监听器
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final ReplayActivity activity;

    EmojiItemClickListener(ReplayActivity activity) {
        this.activity = activity;
    }

    /**
     * The global index is pageIndex * emoticonsPerPage + position; with 20 per page, page 1
     * position 5 gives 25. A slot is treated as delete when its position is nonzero and its index
     * is a multiple of the per-page count (page 0, position 20 gives 20). It is also treated as
     * delete on the last page when the index equals the number of emoticon ids. Otherwise the span
     * runs from 0 to name length + 2, so the image covers the whole "[name]" including both
     * brackets.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        //当前项目在所有项目中的位置
        int index = activity.pageIndex * activity.emoticonsPerPage + position;

        //每页末尾的项目作为删除键：
        //当前项目不是本页第一个项目、且当前项目索引能整除每页表情个数
        if (position != 0 && index % activity.emoticonsPerPage == 0 ||
                //或者当前页为最后一页，并且当前索引为最后一个
                (activity.pageIndex == activity.pageCount - 1 && index == activity.emoticonIds.size())) {
            //模拟按下退格键
            activity.contentEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            //获取当前项目的表情图像id
            int resId = activity.emoticonIds.get(index);
            //解码图像
            Bitmap bitmap = BitmapFactory.decodeResource(activity.context.getResources(), resId);
            //创建ImageSpan，用来显示表情图像
            ImageSpan imageSpan = new ImageSpan(activity.context, bitmap);
            //获取表情名称，格式 [<name>]
            SpannableString spannable = new SpannableString("[" + activity.expressionNames[index] + "]");
            //用ImageSpan显示名字，格式 [<img>]
            spannable.setSpan(imageSpan, 0, activity.expressionNames[index].length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //将图像代码插入到内容编辑框
            activity.insertExpression(spannable);
        }
    }
}
