/*
 * Fields are package-private and set directly. items starts empty, and nothing here keeps count
 * equal to items.size().
 */
package com.jalnorix.bbs.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for an album: its name, the media id of its newest photo, a count and its photos.
 */
class PhotoAlbum {
    String name;
    long coverId;
    int count;
    List<Photo> items = new ArrayList<Photo>();
}
