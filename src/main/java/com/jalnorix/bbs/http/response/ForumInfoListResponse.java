/*
 * Wraps a list of Article entries in a BaseResponse, and the list starts null.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.http.BaseResponse;

import java.util.List;

public class ForumInfoListResponse extends BaseResponse {
    public List<Article> List;
}
