/*
 * Common parent of parsed replies; Gson fills ret from the JSON field of that name.
 */
package com.jalnorix.bbs.http;

public abstract class BaseResponse {
    public int ret;
}
