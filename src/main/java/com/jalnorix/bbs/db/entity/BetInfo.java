package com.jalnorix.bbs.db.entity;

/**
 * The bet of a bet topic.
 */
public class BetInfo {
}
