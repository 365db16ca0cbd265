/*
 * The new data arrives untyped as Object, so receivers must cast it themselves.
 */
package com.jalnorix.bbs.http.callback;

/**
 * Told when the signed-in user's info changes.
 */
public interface ChangeListener {
    void onChange(Object data);
}
