/*
 * Holds one reply: its author, body, last update time, floor number, good and bad vote counts, the
 * user's own votes, and a Comments list that starts empty, so comments can be added at once.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A reply (floor) under a topic, with its comments.
 */
public class Replay implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Id;
    public User Author;
    public String Body;
    public String LastUpdateTime;
    public int Floor;
    public int VoteGoodCount;
    public int VoteBadCount;
    public boolean UserVoteGood;
    public boolean UserVoteBad;
    public List<ReplyComment> Comments = new ArrayList<ReplyComment>();
}
