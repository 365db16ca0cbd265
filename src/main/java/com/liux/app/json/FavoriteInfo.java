/*
 * Mirrors one row of the favourite table; channelId and channelName record where it was added
 * from.
 */
package com.liux.app.json;

/**
 * A favourite article as the favourites store keeps it; videourl holds the article's youkuid.
 */
public class FavoriteInfo {
	public int id;
	public String title;
	public String url;
	public String img;
	public String author;
	public String posttime;
	public String comment;
	public String videourl;
	public int channelId;
	public String channelName;
}
