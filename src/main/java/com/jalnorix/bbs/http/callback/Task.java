/*
 * The Tasks in this package build a URL, make one request and return the parsed answer, or null,
 * as an Object.
 */
package com.jalnorix.bbs.http.callback;

/**
 * Work that runs off the calling thread; its result goes to a ResultCallback.
 */
public interface Task {
    Object execute();
}
