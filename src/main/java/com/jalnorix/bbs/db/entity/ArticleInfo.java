/*
 * Holds three strings, weibotext, weiboimg and visiturl, with no behaviour of its own.
 */
package com.jalnorix.bbs.db.entity;

/**
 * What a web page offers to share.
 */
public class ArticleInfo {
    public String weibotext;
    public String weiboimg;
    public String visiturl;
}
