/*
 * Gives a plain outcome as an Ok flag, a Reason string and an int Code.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.http.BaseResponse;

public class ResultResponse extends BaseResponse {
    public boolean Ok;
    public String Reason;
    public int Code;
}
