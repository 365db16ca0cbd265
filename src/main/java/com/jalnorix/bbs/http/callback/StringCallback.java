/*
 * One method, onText, hands the chosen String to the receiver.
 */
package com.jalnorix.bbs.http.callback;

/**
 * Receives a chosen text, such as a search word.
 */
public interface StringCallback {
    void onText(String text);
}
