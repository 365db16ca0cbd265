/*
 * Result wraps the code array in a nested Codes object, so the codes are read as Result.Codes.
 */
package com.jalnorix.bbs.db.entity;

/**
 * The answer to reserving, claiming or scavenging gift codes: Code 0 is done, -1 asks to log in.
 */
public class LingTaoResultJson {
    public int Code;
    public String Reason;
    public Codes Result;

    /** The codes handed out. */
    public static class Codes {
        public String[] Codes;
    }
}
