/*
 * Background timer that sleeps about one millisecond per loop and counts up until the count equals
 * the indicator's duration. Once the loop ends, onPostExecute starts a fade-out animation on the
 * indicator on the UI thread. Calling resetTimer restarts the count and so postpones the fade.
 */
package com.jalnorix.lib.widget;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

class IndicatorFadeTask extends AsyncTask<Void, Void, Void> {

    final ViewFlowCircleIndicator indicator;
    /**
     * Volatile because resetTimer writes it from another thread while the loop increments it.
     */
    private volatile int elapsed = 0;
    volatile boolean running = true;

    IndicatorFadeTask(ViewFlowCircleIndicator indicator) {
        this.indicator = indicator;
    }

    protected Void doInBackground(Void... params) {
        // Counts milliseconds until the indicator's duration has passed
        while (running) {
            try {
                Thread.sleep(1);
                elapsed++;
                if (elapsed == indicator.duration) {
                    running = false;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void resetTimer() {
        elapsed = 0;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Attaches the indicator's own listener so it can react when the fade finishes.
        indicator.fadeAnimation = AnimationUtils.loadAnimation(indicator.getContext(), android.R.anim.fade_out);
        indicator.fadeAnimation.setAnimationListener(indicator.animationListener);
        indicator.startAnimation(indicator.fadeAnimation);
    }
}
