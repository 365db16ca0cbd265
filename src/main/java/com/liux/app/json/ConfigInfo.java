/*
 * Holds the config fields as read from the config file; the field names follow the file's keys.
 */
package com.liux.app.json;

/**
 * The app's remote config, as ConfigLoader reads it.
 */
public class ConfigInfo {
	/** Entries of the side menu. */
	public PageInfo[] pages;
	/** Background colours of the side menu entries, one per entry. */
	public String[] bgcolors;
	public String indeximgsize;
	public String listimgsize;
	public String search_url;
	public String family_title;
	public String family;

	/** A side menu entry: its title and the screen it opens with the channel it shows. */
	public static class PageInfo {
		public String title;
		/**
		 * A class name within the app's package; MenuFragment starts it.
		 */
		public String activity;
		public int id;
		public String url;
	}
}
