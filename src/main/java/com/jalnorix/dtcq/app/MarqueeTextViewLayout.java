package com.jalnorix.dtcq.app;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.liux.app.data.ChannelLoader;
import com.liux.app.json.ArticleInfo;

public class MarqueeTextViewLayout extends BaseLinearLayout {
	AlwaysMarqueeTextView marqueeView;
	int scrollPosition = 0;
	Handler handler = new MarqueeHandler(this);
	ChannelLoader channelSource;

	Runnable scrollTask = new MarqueeTicker(this);
	private boolean bound;
	ArticleInfo article;
	Context context;
	
	public MarqueeTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MarqueeTextViewLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Binds once after inflation. Scrolling starts only if HomeActivity has already created its
	 * channel loader.
	 */
	private void bindViews(){
		marqueeView = (AlwaysMarqueeTextView) findViewById(R.id.marquee_text);
		marqueeView.setOnClickListener(new ArticleClickListener(this));
		loadChannel();
		bound = true;
	}
	
	public void loadChannel(){
		// Static field, null until HomeActivity.initChannel runs. While it is null, no scroll task
		// is posted.
		channelSource = HomeActivity.channelManager;
		if(channelSource != null){
			handler.post(scrollTask);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The guard keeps the listener and scroll task from being set up twice.
		if(!bound){
			bindViews();
		}
	}
}
