/*
 * Holds the page's HTML with its baseUrl, title and the share text and image, all as strings.
 */
package com.jalnorix.bbs.db.entity;

/**
 * An article page fetched as JSON.
 */
public class HtmlPage {
    public String html;
    public String baseUrl;
    public String title;
    public String sharetext;
    public String shareimg;
}
