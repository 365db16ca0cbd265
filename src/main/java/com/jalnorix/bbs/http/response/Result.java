/*
 * Carries the same three fields as the first three of UserStatu, without its post types.
 */
package com.jalnorix.bbs.http.response;

/**
 * The user's standing in a forum after joining it or checking in.
 */
public class Result {
    public boolean CanCheckin;
    public boolean CanReside;
    public String ForumLevel;
}
