package com.jalnorix.bbs.db.entity;

/**
 * The vote of a vote topic.
 */
public class VoteInfo {
}
