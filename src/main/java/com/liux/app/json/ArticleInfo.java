/*
 * Holds the fields every article has: address, title and post time.
 */
package com.liux.app.json;

/**
 * An article as a headline or a search result.
 */
public class ArticleInfo {
	public String url;
	public String title;
	public String posttime;
}
