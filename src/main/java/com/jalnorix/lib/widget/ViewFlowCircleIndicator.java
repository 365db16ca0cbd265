/*
 * Draws one dot for each distinct flow page in a centred row, with the current one filled and the
 * others outlined in white. The flow sends the current position through onSwitched and reports
 * each switch through onScrollChanged. When duration is above zero, a switch makes the row visible
 * and starts or resets an IndicatorFadeTask, and the animation listener sets the view invisible
 * when the animation it is attached to ends.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

/**
 * A row of dots under a ViewFlow, one for each distinct page, the one in front filled. With a
 * duration above zero it fades out that many milliseconds after the last switch and comes back
 * on the next one.
 */
public class ViewFlowCircleIndicator extends View implements ViewFlowIndicator {
    int duration;
    Animation fadeAnimation;
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private ViewFlow viewFlow;
    private int position;
    private IndicatorFadeTask fadeTask;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stroked = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public ViewFlowCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 4 dp converted to pixels.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        filled.setColor(0xFFFFFFFF);
        stroked.setColor(0xFFFFFFFF);
        stroked.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        refresh();
    }

    /** Redraws the dots for the flow's current number of pages. */
    public void refresh() {
        if (viewFlow != null)
            position = viewFlow.getSelectedItemPosition();
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void onScrollChanged(int h, int v, int oldh, int oldv) {
        if (duration <= 0)
            return;
        setVisibility(VISIBLE);
        // If a task is still running, its timer is reset instead of starting a second task.
        if (fadeTask != null && fadeTask.running) {
            fadeTask.resetTimer();
        } else {
            fadeTask = new IndicatorFadeTask(this);
            fadeTask.execute();
        }
    }

    /** The number of dots. */
    int getCount() {
        return viewFlow == null ? 0 : Math.max(viewFlow.getViewsCount(), 0);
    }

    /** The dot of the page in front. */
    int getCurrent() {
        int count = getCount();
        // The position is taken modulo the dot count, so page 5 of an endless adapter with 3
        // distinct pages lights dot 2.
        return count == 0 ? -1 : position % count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float step = radius * 3;
        // Dots are three radii apart and the row is centred, so 3 dots of radius 8 in a 100 px
        // view sit at x = 26, 50 and 74.
        float x = (getWidth() - step * (count - 1)) / 2, y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += step)
            canvas.drawCircle(x, y, radius, i == getCurrent() ? filled : stroked);
    }
}
