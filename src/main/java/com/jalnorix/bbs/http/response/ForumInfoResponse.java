/*
 * Describes one forum: its id and name, post types, sub-forums and parent forum, icon and header
 * image, promotion texts, Administor entries and a UserStatu value.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Administor;
import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.db.entity.PostType;
import com.jalnorix.bbs.db.entity.PromotionText;
import com.jalnorix.bbs.db.entity.UserStatu;
import com.jalnorix.bbs.http.BaseResponse;

import java.util.List;

public class ForumInfoResponse extends BaseResponse {
    public String Id;
    public String Name;
    public List<PostType> PostTypes;
    /**
     * PostCount and ResidentCount are strings, not numbers, so callers must parse them before
     * doing arithmetic.
     */
    public String PostCount;
    public List<Forum> SubForums;
    public Forum ParentForum;
    public String ResidentCount;
    public String Icon;
    public String HeaderImage;
    public List<PromotionText> PromotionTexts;
    public List<Administor> Administors;
    public UserStatu UserStatus;
}
