/*
 * Emoji grid tap handler that maps a cell to an emoji by page and position. It builds a span that
 * draws the emoji bitmap over its bracketed name and passes it to the layout to insert.
 */
package com.jalnorix.bbs.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped emoji goes into the input as "[name]" drawn by its image; the last cell of a page
 * deletes like the back key.
 */
class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressionLayout layout;

    ExpressionItemClickListener(ExpressionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Absolute emoji index, used for both images and expressionNames: on page 2 with a
        // pageSize of 20, position 5 gives 2 * 20 + 5 = 45.
        int index = layout.currentIndex * layout.pageSize + position;
        // The delete cell is recognised only by being the grid's last item, so each page's grid
        // must end with it.
        if (position == parent.getCount() - 1) {
            layout.inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(layout.context.getResources(), layout.images.get(index));
            String name = "[" + layout.expressionNames[index] + "]";
            SpannableString spannable = new SpannableString(name);
            spannable.setSpan(new ImageSpan(layout.context, bitmap), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            layout.insertExpression(spannable);
        }
    }
}
