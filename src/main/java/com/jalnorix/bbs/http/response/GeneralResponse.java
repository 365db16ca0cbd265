/*
 * Answer type of UserRequest.sendPhoneCode and bindPhone; ResultCode is an int and ResultDescripts
 * a string.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.http.BaseResponse;

/**
 * An account answer: ResultCode 0 is done, ResultDescripts says what happened.
 */
public class GeneralResponse extends BaseResponse {
    public int ResultCode;
    public String ResultDescripts;
}
