/*
 * Adds to an article its id, picture, text, author, comment field and video id.
 */
package com.liux.app.json;

/**
 * An article of a channel list. img is "none" or empty when it has no picture; youkuid is set
 * for a video.
 */
public class ArticleListInfo extends ArticleInfo {
	public int id;
	public String img;
	public String content;
	public String youkuid;
	public String author;
	public String comment;
}
