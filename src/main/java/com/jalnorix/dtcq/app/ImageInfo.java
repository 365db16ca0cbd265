/*
 * One image entry, a pair of strings parsed from JSON.
 */
package com.jalnorix.dtcq.app;

public class ImageInfo {
	public String val0;
	public String val1;
}
