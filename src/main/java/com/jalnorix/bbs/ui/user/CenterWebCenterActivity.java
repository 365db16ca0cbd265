/*
 * Shows a web page in a WebView under a header and can play mp3 sounds for that page. onCreate
 * registers a receiver for the "tq.redirect_url" broadcast and reads the URL, asset URL, title and
 * type from the intent. It then shortens the title, configures the WebView with client, download
 * and touch listeners that hold this activity, and loads the redirect URL. playSound keeps at most
 * one MediaPlayer in the mediaPlayer field. A back key press and onDestroy stop and release that
 * player, and onDestroy also unregisters the receiver and blanks the WebView.
 */
package com.jalnorix.bbs.ui.user;

import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

public class CenterWebCenterActivity extends BaseActivity {
	
	private MyHeaderChildLayout header;
	
	WebView webView;
	RelativeLayout rootLayout;
	String redirectUrl = "";
	String assetUrl = "";
	String title = "";
	int urlType;
	
	boolean titleMarked = false;
	CenterWebReceiver redirectReceiver;
	String titleTruncated = "";
	String uploadCallback;

	MediaPlayer mediaPlayer;

	final void playSound(String newPath) {
		String path = newPath;
		if (path == "" || path == null)
			return;

		if (path.contains("http://") && path.contains(".mp3")) {
			try {
				Uri mURI;
				mURI = Uri.parse(path);
				// The old player is stopped and released before it is replaced, so two sounds
				// never overlap and its native resources are freed.
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				// create() hands back a player that is already prepared
				mediaPlayer = MediaPlayer.create(getBaseContext(), mURI);
				mediaPlayer.setVolume(0.9f, 0.9f);
				mediaPlayer.start();
			} catch (Exception e) {
			}
		} else if (path.contains(".mp3")) {
			try {
				path = path.replace("file:///android_asset/", "");
				// The asset is opened before the current player is released, so a missing asset
				// throws here and the sound already playing keeps going.
				AssetFileDescriptor afd = getAssets().openFd(path);

				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				// setDataSource has already received the descriptor, so the descriptor can be
				// closed before prepare().
				afd.close();
				mediaPlayer.setVolume(0.9f, 0.9f);
				// This player is built with the constructor, so it must be prepared synchronously
				// before start(), unlike the one from create().
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (Exception e) {
			}
		}
	}
	
	private void initWebView() {
		webView = (WebView) this.findViewById(R.id.webView_luck);
		WebSettings settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		settings.setBlockNetworkLoads(false);
		settings.setLoadsImagesAutomatically(true);
		settings.setUserAgentString(AppConfig.userAgent);
		webView.setWebViewClient(new CenterWebViewClient(this));
		webView.setDownloadListener(new CenterWebDownloadListener(this));
		webView.setOnTouchListener(new CenterWebTouchListener(this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_luck);
		this.redirectReceiver = new CenterWebReceiver(this);
		this.registerReceiver(this.redirectReceiver, new IntentFilter(
				"tq.redirect_url"));
		this.urlType = getIntent().getIntExtra("url_type", 0);
		this.redirectUrl = getIntent().getStringExtra("redirect_url");
		this.assetUrl = getIntent().getStringExtra("asset_url");
		this.title = getIntent().getStringExtra("title");

		// A missing title becomes "" so the indexOf calls below cannot hit null.
		this.title = (this.title == null ? "" : this.title);
		// the title is cut off at the first "1"
		if (-1 != this.title.indexOf("1")) {
			// For example, "Lucky1Draw" becomes "Lucky" and titleMarked is set to true.
			this.title = this.title.substring(0, this.title.indexOf("1"));
			this.titleMarked = true;
		}
		initWebView();
		webView.loadUrl(this.redirectUrl);
		
		rootLayout = (RelativeLayout) findViewById(R.id.luck_bar);
		header = (MyHeaderChildLayout) findViewById(R.id.header);
		header.setTitleText(title);
		header.setBtnBackOnClickListener(new CenterWebBackClickListener(this));
	}

	protected void onDestroy() {
		super.onDestroy();
		// Replaces the loaded page with an almost empty document as the screen goes away.
		webView.loadData("<a></a>", "text/html", "utf-8");
		// This unregisters the receiver that onCreate registered.
		if (redirectReceiver != null)
			unregisterReceiver(this.redirectReceiver);
		// The header's back button finishes without onKeyDown, so a sound still playing ends here.
		if (this.mediaPlayer != null) {
			this.mediaPlayer.stop();
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The player is released before default back handling closes the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.mediaPlayer != null)) {
			this.mediaPlayer.stop();
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}
		return super.onKeyDown(keyCode, event);
	}
}
