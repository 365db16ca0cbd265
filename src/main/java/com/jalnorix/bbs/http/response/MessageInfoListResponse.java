/*
 * Wraps a list of MessageInfo entries, under the field name Data, in a BaseResponse.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.http.BaseResponse;

import java.util.List;

public class MessageInfoListResponse extends BaseResponse {
    public List<MessageInfo> Data;
}
