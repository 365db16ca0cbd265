/*
 * Profile starts as an empty Profile, so its fields can be read right after construction without a
 * null check.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

/**
 * A user with a profile.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public Profile Profile = new Profile();
}
