/*
 * Names a channel and points to its article list through url.
 */
package com.liux.app.json;

/**
 * A channel: its id, the address of its article list and its names.
 */
public class ChannelInfo {
	public int id;
	public String url;
	public String name;
	public String title;
}
