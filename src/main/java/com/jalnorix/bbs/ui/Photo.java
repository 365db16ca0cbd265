package com.jalnorix.bbs.ui;

/**
 * 搜索历史记录项目，包括关键字和搜索时间
 */
public class Photo {

    /**
     * 搜索使用的关键字
     */
    public String keyword;
    /**
     * 搜索的时间
     */
    public long time;

    Photo(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }
}
