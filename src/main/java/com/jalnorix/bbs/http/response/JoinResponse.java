/*
 * Reports a join outcome as an Ok flag, a Reason string and a Result value.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.http.BaseResponse;

public class JoinResponse extends BaseResponse {
    public boolean Ok;
    public String Reason;
    public Result Result;
}
