/*
 * Extends BaseResponse with a single List field of SystemMessage, which stays null until set.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.SystemMessage;
import com.jalnorix.bbs.http.BaseResponse;

import java.util.List;

public class SystemMessageListResponse extends BaseResponse {
    /**
     * One page of the user's system messages, newest first.
     */
    public List<SystemMessage> List;
}
