/*
 * Describes the cover ad: its picture, link address and link type.
 */
package com.liux.app.json;

/**
 * The ad of the cover: its picture and the link it opens (type as UiUtils.openLink reads it).
 */
public class AdInfo {
	public String image;
	public String type;
	public String url;
}
