/*
 * Carries a forum's id, name and image, all as strings.
 */
package com.jalnorix.bbs.db.entity;

/**
 * A forum (board).
 */
public class Forum {
    public String Id;
    public String Name;
    public String Image;
}
