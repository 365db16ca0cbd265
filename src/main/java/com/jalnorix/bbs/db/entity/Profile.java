/*
 * Holds nickname, avatar and an int Gender; UserInfo creates an empty one by default.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

/**
 * A user's profile.
 */
public class Profile implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Nickname;
    public String Avatar;
    public int Gender;
}
