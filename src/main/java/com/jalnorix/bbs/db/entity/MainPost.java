/*
 * Holds the topic's first post: its author, body, image strings in a list that starts empty, vote
 * counts and the user's own two votes.
 */
package com.jalnorix.bbs.db.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The first post of a topic.
 */
public class MainPost {
    public String Id;
    public User Author;
    public String Body;
    public List<String> Images = new ArrayList<String>();
    public int VoteGoodCount;
    public int VoteBadCount;
    public boolean UserVoteGood;
    public boolean UserVoteBad;
}
