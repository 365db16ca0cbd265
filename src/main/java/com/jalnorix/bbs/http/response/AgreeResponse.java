/*
 * Holds Ok and, in Result, the post's new good and bad counts and the user's own votes, the same
 * four fields that MainPost and Replay carry.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.http.BaseResponse;

/**
 * The answer to a vote on a post: when Ok, the post's votes as they now stand.
 */
public class AgreeResponse extends BaseResponse {
    public boolean Ok;
    public Votes Result;

    /** A post's vote counts and the user's own vote. */
    public static class Votes {
        public boolean UserVoteGood;
        public boolean UserVoteBad;
        public int VoteGoodCount;
        public int VoteBadCount;
    }
}
