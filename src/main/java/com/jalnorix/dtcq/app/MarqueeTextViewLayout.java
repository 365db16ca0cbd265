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
	/** Set while onDetachedFromWindow has stopped the scroll task. */
	private boolean stopped;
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

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attached again after a detach stopped it, the marquee goes on.
		if (stopped) {
			stopped = false;
			loadChannel();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The scroll task posts itself again every 10 s; off the window it stops, so it keeps
		// neither this view nor its screen alive.
		handler.removeCallbacksAndMessages(null);
		stopped = true;
	}
}
