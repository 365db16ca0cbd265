/*
 * Must stay Serializable: Replay and ReplyComment are Serializable and hold User fields, so
 * serializing them would otherwise fail.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

/**
 * A forum user as shown beside topics, replies and comments.
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Id;
    public String Nickname;
    public String Avatar;
}
