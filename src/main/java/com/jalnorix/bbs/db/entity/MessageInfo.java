/*
 * ID is an int while UserID and ToUserID are strings; ContentType is text too.
 */
package com.jalnorix.bbs.db.entity;

/**
 * A private message.
 */
public class MessageInfo {
    public int ID;
    public String UserID;
    public String ToUserID;
    public String ContentType;
    public String Body;
}
