package com.jalnorix.bbs.db.entity;

/**
 * A promoted line in a forum header.
 */
public class PromotionText {
}
