/*
 * Wraps a list of Replay entries in a BaseResponse, and the list starts null.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.http.BaseResponse;

import java.util.List;

public class CommentListResponse extends BaseResponse {
    public List<Replay> List;
}
