/*
 * Cycles rotateArticles through textSwitcher. rotateIndex is shared with SwitcherClickListener,
 * which reads the index minus one.
 */
package com.jalnorix.bbs.ui;

/**
 * Shows the next rotating headline, then comes back after 2 seconds while rotation runs.
 */
class RotateRunnable implements Runnable {
    final ForumInfoFragment fragment;

    RotateRunnable(ForumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.rotateArticles.size() == 0)
            return;
        // Wrapping before use keeps the index valid if the list shrank. For example, size 3 with
        // index 3 shows item 0 and leaves the index at 1.
        fragment.rotateIndex %= fragment.rotateArticles.size();
        fragment.textSwitcher.setText(fragment.rotateArticles.get(fragment.rotateIndex).Title);
        fragment.rotateIndex++;
        if (fragment.handler != null) {
            // Removing first keeps at most one pending copy of this runnable.
            fragment.handler.removeCallbacks(this);
            fragment.handler.postDelayed(this, 2 * 1000);
        }
    }
}
