package com.jalnorix.lib.widget;

/**
 * Indicator that follows a ViewFlow, getting its listener callbacks and scroll offsets.
 */
public interface ViewFlowIndicator extends ViewFlowListener {

    /**
     * Set the ViewFlow.
     *
     * @param view
     */
    public void setViewFlow(ViewFlow view);

    /**
     * @param h        Current horizontal scroll origin.
     * @param v        Current vertical scroll origin.
     * @param oldh     Previous horizontal scroll origin.
     * @param oldv     Previous vertical scroll origin.
     */
    public void onScrollChanged(int h, int v, int oldh, int oldv);

}
