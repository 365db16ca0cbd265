package com.jalnorix.bbs.ui.adapter;

import android.widget.TextView;

/**
 * The views of one comment under a reply.
 */
class CommentHolder {
    TextView name, content;
}
