package com.jalnorix.bbs.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for a name, a timestamp, a count and Photo entries.
 */
class PhotoAlbum {
    String name;
    long timestamp;
    int count;
    List<Photo> items = new ArrayList<Photo>();
}
