/*
 * Remaps the source's calls for the channel list screen: load now fetches, canLoad asks whether a
 * fetch is due, and loadLocal reaches the file read.
 */
package com.liux.app.data;

import android.content.Context;

import com.liux.app.json.ChannelInfo;

/**
 * The articles of a channel list screen: loadLocal shows the first page kept on the device, then
 * load fetches the first page when canLoad says the list is empty or old.
 */
public class ArticleLoader extends ArticleDataSource {

	public ArticleLoader(Context context, ChannelInfo channel, boolean search) {
		super(context, channel, search);
	}

	public void loadLocal() {
		// super.load reads the kept page, because load here fetches instead.
		super.load();
	}

	@Override
	public boolean canLoad() {
		return needsRefresh();
	}

	@Override
	public boolean load() {
		return refresh();
	}
}
