/*
 * A single-method interface; the whole result arrives in one call as a String array.
 */
package com.jalnorix.bbs.http.callback;

/**
 * Receives the files made ready for upload.
 */
public interface ArrayCallback {
    void onArrayResult(String[] fileIds);
}
