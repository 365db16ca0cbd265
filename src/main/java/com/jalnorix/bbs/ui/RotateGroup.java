package com.jalnorix.bbs.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for a name, a timestamp, a count and SearchHistoryItem entries.
 */
class RotateGroup {
    String name;
    long timestamp;
    int count;
    List<SearchHistoryItem> items = new ArrayList<SearchHistoryItem>();
}
