package com.jalnorix.bbs.http.response;

/**
 * The answer to joining or checking in to a forum: a JoinResponse.
 */
public class JoinClockResponse extends JoinResponse {
}
