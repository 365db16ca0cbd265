/*
 * Holds check-in and reside flags, the level as text and the post types allowed, a list that
 * starts empty; its first three fields match Result.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's standing in one forum.
 */
public class UserStatu implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean CanCheckin;
    public boolean CanReside;
    public String ForumLevel;
    public List<PostType> TypesCanPost = new ArrayList<PostType>();
}
