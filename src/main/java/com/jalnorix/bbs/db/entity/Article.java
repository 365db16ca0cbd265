/*
 * Plain holder of one topic row: its id, title, creation time as text, author, reply and view
 * counts, and three state flags.
 */
package com.jalnorix.bbs.db.entity;

/**
 * A topic in a forum list.
 */
public class Article {
    public String Id;
    public String Title;
    public String CreateTime;
    public User CreatedBy;
    public int ReplyCount;
    public int ViewCount;
    public boolean IsTop;
    public boolean IsRotate;
    public boolean IsLocked;
}
