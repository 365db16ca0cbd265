/*
 * Community screen: it loads a fixed web page in a transparent WebView with JavaScript on and an
 * extended user agent, and it listens for redirect broadcasts while it exists. The back key is
 * passed to the page's own back() script instead of closing the activity.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.liux.app.BaseActivity;
import com.liux.app.MainApp;

/**
 * 页：社区
 */
public class PageFriendActivity extends BaseActivity {
	PageFriendReceiver receiver;
	com.liux.app.widget.PageWidget widget;
	WebView webView;
	ImageView loadingView;
	Context self;
	float designWidth = 640;
	float designHeight = 870;
	private Button backButton;
	private String url = "http://tq.apphost.example/g/DTCQ/List";

	private void initWebView() {
		loadingView = (ImageView) this.findViewById(R.id.imageview_loading);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new PageFriendBackClickListener(this));
		webView = (WebView) findViewById(R.id.webview);
		// Zero alpha makes the WebView background fully transparent, so the layout behind it shows
		// through.
		webView.setBackgroundColor(Color.parseColor("#00000000"));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setLoadsImagesAutomatically(true);
		// The user agent keeps the system string and appends the client name, the distributor and
		// the client version, separated by ";" and ":".
		webSettings.setUserAgentString(webSettings.getUserAgentString() + ";" + MainApp.clientName + "/apphost.example/tq2.1/dis:" + MainApp.distributor + ":" + MainApp.clientVersion);
		webView.setWebViewClient(new PageFriendWebViewClient(this));
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		self = this;
		receiver = new PageFriendReceiver(this);
		// Listens for "tq.redirect_url" broadcasts from here until onDestroy unregisters; only senders
		// holding this app's own permission are heard, so no other app can send the page an address.
		registerReceiver(receiver, new IntentFilter("tq.redirect_url"),
				"com.jalnorix.dtcq.app.permission.REDIRECT_URL", null);
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after the script call consumes the key, so the back key alone never
		// finishes this activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			webView.loadUrl("javascript:back();");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
