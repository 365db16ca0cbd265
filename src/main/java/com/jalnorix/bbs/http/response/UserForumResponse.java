/*
 * Answer type of UserRequest.listForums, kept per user and page; its List starts null.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.http.BaseResponse;

import java.util.List;

public class UserForumResponse extends BaseResponse {
    /**
     * One page of the forums a user resides in.
     */
    public List<Forum> List;
}
