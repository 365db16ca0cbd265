package com.liux.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.liux.app.json.FavoriteInfo;

/**
 * Shows one article: the page at the extra url, titled with the extra title. Opened from the
 * favourites list (isFavoriteList) it shows the favourite at the extra position.
 */
public class ArticleActivity2 extends Activity {
	String url;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		if (getIntent().getBooleanExtra("isFavoriteList", false)) {
			FavoriteInfo favorite = (FavoriteInfo) MainApp.getInstance().collectData
					.getItem(getIntent().getIntExtra("position", 0));
			url = favorite.url;
			title = favorite.title;
		}
		if (title != null)
			setTitle(title);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		if (url != null)
			webView.loadUrl(url);
	}
}
