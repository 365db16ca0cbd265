package com.jalnorix.bbs.db.entity;

import java.util.List;

/**
 * One page of forums found by a search.
 */
public class BBSZone2 {
    public List<Forum> List;
}
