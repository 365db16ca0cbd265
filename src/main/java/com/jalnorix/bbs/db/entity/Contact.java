/*
 * Serializable with a fixed version id; all four fields, UnreadCount included, are strings, not
 * numbers.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

/**
 * A user one has private messages with.
 */
public class Contact implements Serializable {
    private static final long serialVersionUID = 1L;
    public String UserID;
    public String UserName;
    public String UserAvatar;
    public String UnreadCount;
}
