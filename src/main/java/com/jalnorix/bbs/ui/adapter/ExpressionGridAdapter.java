/*
 * Reports one more cell than drawableIds holds. Positions below the size map to emoji drawables
 * and the last position to the delete icon; getItem returns null there, so a click handler can
 * tell the delete key apart.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnorix.bbs.R;

import java.util.List;

/**
 * One page of emoji images, followed by a delete key in the last cell.
 */
public class ExpressionGridAdapter extends BaseAdapter {
    private final List<Integer> drawableIds;
    private final Context context;

    public ExpressionGridAdapter(List<Integer> drawableIds, Context context) {
        this.drawableIds = drawableIds;
        this.context = context;
    }

    @Override
    public int getCount() {
        // For example, 20 emoji give 21 cells: positions 0–19 are emoji and position 20 is delete.
        return drawableIds.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < drawableIds.size() ? drawableIds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is cast back to ImageView, since this adapter only ever creates
        // ImageViews.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setImageResource(position < drawableIds.size() ? drawableIds.get(position) : R.drawable.icon_expression_delete);
        return imageView;
    }
}
