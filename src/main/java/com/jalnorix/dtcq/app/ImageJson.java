/*
 * Root of an image JSON file: a status and its answers list.
 */
package com.jalnorix.dtcq.app;

import java.util.List;

public class ImageJson {
	public String status;
	public List<ImageInfo> answers;
	
}
