/*
 * Wraps one page of forums in a single field named List, which starts null, unlike BBSZone.Forums.
 */
package com.jalnorix.bbs.db.entity;

import java.util.List;

/**
 * One page of forums found by a search.
 */
public class ForumSearchPage {
    public List<Forum> List;
}
