/*
 * Only classes in this package can construct it, though both fields stay public and mutable.
 */
package com.jalnorix.bbs.ui;

/**
 * 相册中的一张照片，包括路径和媒体库id
 */
public class Photo {

    /**
     * 照片文件的路径
     */
    public String path;
    /**
     * 照片在媒体库中的id
     */
    public long id;

    Photo(String path, long id) {
        this.path = path;
        this.id = id;
    }
}
