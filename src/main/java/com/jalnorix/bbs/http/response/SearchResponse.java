/*
 * Adds no fields or methods, so it carries only what BaseResponse defines.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.http.BaseResponse;

public class SearchResponse extends BaseResponse {
}
