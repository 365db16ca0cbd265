/*
 * Single-method interface that delivers an AgreeResponse to onAgreeResult.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.response.AgreeResponse;

/**
 * Callback for a vote request. The handler here treats a null AgreeResponse as a failed request.
 */
public interface VoteCallback {
    void onAgreeResult(AgreeResponse model);
}
