/*
 * Pairs the attachment's numeric Id with its ThumbnailUrl string.
 */
package com.jalnorix.bbs.db.entity;

/**
 * An uploaded image attachment.
 */
public class ImageInfo {
    public int Id;
    public String ThumbnailUrl;
}
