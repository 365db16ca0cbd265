/*
 * Every field is a string, so HasRead and TimeStamp need converting before use as boolean or
 * number.
 */
package com.jalnorix.bbs.db.entity;

/**
 * A system message; HasRead is "true" or "false", TimeStamp is in epoch seconds.
 */
public class SystemMessage {
    public String Id;
    public String Body;
    public String Url;
    public String HasRead;
    public String TimeStamp;
}
