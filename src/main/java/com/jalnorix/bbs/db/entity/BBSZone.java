/*
 * Forums starts as an empty list, so forums can be added right after construction without a null
 * check.
 */
package com.jalnorix.bbs.db.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of forums on the forum home.
 */
public class BBSZone {
    public String Name;
    public List<Forum> Forums = new ArrayList<Forum>();
}
