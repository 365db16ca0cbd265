/*
 * Carries only who commented and what; it has no id or time of its own.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

/**
 * A comment on a reply.
 */
public class ReplyComment implements Serializable {
    private static final long serialVersionUID = 1L;
    public User CommentBy;
    public String Body;
}
