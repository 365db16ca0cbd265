package com.jalnorix.bbs.http.response;

/**
 * The answer to publishing a topic: Ok, or the Reason it was refused.
 */
public class ReleaseArticleResponse extends ResultResponse {
}
