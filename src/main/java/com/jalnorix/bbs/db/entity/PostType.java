/*
 * An int Id with a Name; UserStatu lists the ones a user may post.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

/**
 * A kind of topic a forum takes.
 */
public class PostType implements Serializable {
    private static final long serialVersionUID = 1L;
    public int Id;
    public String Name;
}
