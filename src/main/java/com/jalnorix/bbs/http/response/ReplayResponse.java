/*
 * Wraps the posted reply in Result; CreatePostTask parses the POST answer into this type.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.http.BaseResponse;

/**
 * The reply just posted; null Result when it was refused.
 */
public class ReplayResponse extends BaseResponse {
    public Replay Result;
}
