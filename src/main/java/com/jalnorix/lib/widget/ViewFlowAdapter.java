/*
 * Base adapter for the view flow, requiring subclasses to handle page selection.
 */
package com.jalnorix.lib.widget;

import android.widget.BaseAdapter;

public abstract class ViewFlowAdapter extends BaseAdapter {

    /**
     * 当选中某页时所作的事情<br>
     *
     * @param position 当前选中页的索引
     */
    public abstract void onPageSelected(int position);
}
