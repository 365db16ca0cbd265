/*
 * Adds an accessor for the activity count of the last page shown; the two-argument constructor
 * keeps the saved copy on.
 */
package com.liux.app.data;

import android.content.Context;

import com.liux.app.json.ChannelInfo;

/**
 * A channel's articles; the home screen also reads from it the headlines of its marquee and the
 * number of activities.
 */
public class ChannelLoader extends ArticleDataSource {

	public ChannelLoader(Context context, ChannelInfo channel) {
		this(context, channel, false);
	}

	public ChannelLoader(Context context, ChannelInfo channel, boolean search) {
		super(context, channel, search);
	}

	public int getActivityCount() {
		// 0 until a page has been shown.
		return activities;
	}
}
