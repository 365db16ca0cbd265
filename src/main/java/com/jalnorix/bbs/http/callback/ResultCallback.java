/*
 * The result is typed Object; each request's doc names the class to cast it to.
 */
package com.jalnorix.bbs.http.callback;

/**
 * Receives the result of a request on the thread that started it; null when the request failed.
 */
public interface ResultCallback {
    void onResult(Object result);
}
