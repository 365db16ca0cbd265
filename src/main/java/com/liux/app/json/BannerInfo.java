/*
 * Adds a title to an ad's picture and link.
 */
package com.liux.app.json;

/**
 * One picture of the home banner and the link it opens.
 */
public class BannerInfo extends AdInfo {
	public String title;
}
