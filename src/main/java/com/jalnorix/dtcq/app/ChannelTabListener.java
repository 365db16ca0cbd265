/*
 * Handles a tap on one of the video channel tabs: it selects the tapped tab and clears the others,
 * then maps the tab's view id to a channel id and feed address. For a known tab it builds a new
 * ChannelInfo, ArticleDataSource and ArticleAdapter, installs them on the activity's list and
 * starts loading. Any other id leaves the channel at 0 and changes nothing beyond the tab
 * selection.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

import com.liux.app.data.ArticleDataSource;
import com.liux.app.json.ChannelInfo;

class ChannelTabListener implements View.OnClickListener {
	final PageVideoListActivity activity;

	ChannelTabListener(PageVideoListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		v.setSelected(true);
		for (int j = 0; j < activity.tabIds.length; j++)
			if (activity.tabIds[j] != id)
				activity.findViewById(activity.tabIds[j]).setSelected(false);

		int channelId = 0;
		String url = "";
		switch (id) {
		default:
			break;

		case R.id.button_video_index:
			channelId = 21;
			url = "http://www.videosite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=\u6e38\u620f\u89c6\u9891&list=video";
			break;

		case R.id.button_video_like:
			channelId = 22;
			url = "http://www.videosite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=\u6e38\u620f\u89c6\u9891&list=video";
			break;

		case R.id.button_video_game:
			channelId = 23;
			url = "http://www.videosite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=\u82f1\u96c4\u4ecb\u7ecd&list=video";
			break;

		case R.id.button_video_match:
			channelId = 24;
			url = "http://www.videosite.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=\u5200\u5854\u4f20\u5947\u8fdc\u5f81&list=video";
			break;
		}
		// A channel id of 0 means the view id matched no case.
		if (channelId > 0) {
			ChannelInfo channel = new ChannelInfo();
			channel.id = channelId;
			channel.name = "";
			channel.title = "";
			channel.url = url;
			// A new adapter replaces the old one rather than refreshing it, so the selected row
			// resets to -1 and loading starts over.
			activity.dataSource = new ArticleDataSource(activity.self, channel, false);
			activity.adapter = new ArticleAdapter(activity.self,
					activity.dataSource);
			activity.listView.setAdapter(activity.adapter);
			activity.loadChannelData();
		}
	}
}
