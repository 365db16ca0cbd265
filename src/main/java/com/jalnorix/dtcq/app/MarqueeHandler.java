/*
 * Advances the scrolling headline on each message. It picks the article at msg.arg1, shows its
 * title repeated in marqueeView, tags the view with it so ArticleClickListener can open it, and
 * posts scrollTask again after 10 s. While the list is empty it retries every second instead.
 */
package com.jalnorix.dtcq.app;

import android.os.Handler;
import android.os.Message;

class MarqueeHandler extends Handler {
		final MarqueeTextViewLayout layout;

		MarqueeHandler(MarqueeTextViewLayout layout) {
			this.layout = layout;
		}

		@Override
		public void handleMessage(Message msg) {
			layout.scrollPosition++;

			// With an empty list the position resets and the check comes again in 1 s, until the
			// headlines have loaded.
			if(layout.channelSource.getSize()==0){
				layout.scrollPosition=0;
				layout.handler.postDelayed(layout.scrollTask, 1000);
			}else{
			
			if(msg.arg1>=layout.channelSource.getSize()){
				layout.article =layout.channelSource.getItem(0);
				layout.scrollPosition=0;
			}else{
				// Only the first five headlines rotate: an index of 5 or more falls back to item
				// 0.
				if (msg.arg1>=5) {
					layout.article =layout.channelSource.getItem(0);
					layout.scrollPosition=0;
				}else {
					layout.article =layout.channelSource.getItem(msg.arg1);
				}
			
			}
			// A title under 15 characters is repeated three times, a longer one twice, joined by
			// two tabs.
			if (layout.article.title.length()<15) {
				layout.marqueeView.setText(layout.article.title + "\t\t" + layout.article.title +"\t\t" +layout.article.title);
			}else {
				layout.marqueeView.setText(layout.article.title + "\t\t" + layout.article.title);
			}

			layout.marqueeView.setTag(layout.article);

			layout.handler.postDelayed(layout.scrollTask, 10000);
			
			}
		}
	}
