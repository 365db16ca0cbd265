package com.jalnorix.bbs.db.entity;

/**
 * A forum administrator.
 */
public class Administor {
}
