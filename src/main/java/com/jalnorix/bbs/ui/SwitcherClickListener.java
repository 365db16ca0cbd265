/*
 * Opens ForumInfoActivity2 for the headline currently shown, passing its Id as the "id" extra.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.view.View;

/**
 * Tapping the headline strip opens the topic it shows.
 */
class SwitcherClickListener implements View.OnClickListener {
    final ForumInfoFragment fragment;

    SwitcherClickListener(ForumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int size = fragment.rotateArticles.size();
        if (size == 0)
            return;
        // rotateIndex already points past the headline on show.
        int shown = (fragment.rotateIndex - 1 + size) % size;
        Intent intent = new Intent(fragment.context, ForumInfoActivity2.class);
        intent.putExtra("id", fragment.rotateArticles.get(shown).Id);
        fragment.startActivity(intent);
    }
}
