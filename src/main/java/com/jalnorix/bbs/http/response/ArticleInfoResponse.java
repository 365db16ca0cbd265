/*
 * Holds one forum article as a BaseResponse subclass: public fields for title styling, post type,
 * author and last replier, counters, topic flags, attached vote, bet and main-post data,
 * permission flags, pictures and share data. It has no methods, so callers read and write the
 * fields directly.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.BetInfo;
import com.jalnorix.bbs.db.entity.MainPost;
import com.jalnorix.bbs.db.entity.User;
import com.jalnorix.bbs.db.entity.VoteInfo;
import com.jalnorix.bbs.http.BaseResponse;
import com.jalnorix.lib.share.entity.ShareInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ArticleInfoResponse extends BaseResponse {
    public String Id;
    public String Title;
    public String TitleStyleColorName;
    public String TopicStatus;
    public String TitleStyleColor;
    public String TitleStyleBold;
    public String PostTypeName;
    public String PostTypeId;
    public String PostTypeStyleColorName;
    public User LastRepliedBy;
    public User CreatedBy;
    public String CreateTime;
    public String LastUpdateTime;
    public int ReplyCount;
    public int ViewCount;
    public boolean IsRotate;
    public boolean IsTop;
    public boolean IsDigest;
    public boolean IsVoteTopic;
    public boolean IsBetTopic;
    /**
     * Starts as an empty list, as Pictures does, so a fresh instance has non-null ForumIds and
     * Pictures until something assigns null.
     */
    public List<String> ForumIds = new ArrayList<String>();
    public String Brief;
    public VoteInfo VoteInfo;
    public BetInfo BetInfo;
    public MainPost MainPost;
    public boolean CanReply;
    public boolean CanEdit;
    public boolean CanDelete;
    public List<String> Pictures = new ArrayList<String>();
    public ShareInfoEntity ShareInfo;
}
