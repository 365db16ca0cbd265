/*
 * Posts a message carrying the current scrollPosition in arg1, and MarqueeHandler picks the
 * headline at that index.
 */
package com.jalnorix.dtcq.app;

import android.os.Message;

class MarqueeTicker implements Runnable {
		final MarqueeTextViewLayout layout;

		MarqueeTicker(MarqueeTextViewLayout layout) {
			this.layout = layout;
		}

		@Override
		public void run() {
			Message msg = new Message();
			msg.arg1 = layout.scrollPosition;

			layout.handler.sendMessage(msg);
		}
	}
