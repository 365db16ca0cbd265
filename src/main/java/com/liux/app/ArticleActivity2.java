/*
 * Opens one article in the page screen. When it is started from the favourites list, it first
 * fills the url and title extras from the chosen favourite, so the page screen gets the same
 * extras either way.
 */
package com.liux.app;

import android.os.Bundle;

import com.jalnorix.bbs.ui.HtmlPageActivity;
import com.liux.app.json.FavoriteInfo;

/**
 * The article screen the news lists open: the page screen (HtmlPageActivity, extras url, title,
 * position) under this name. Opened from the favourites list (isFavoriteList) it shows the
 * favourite at the extra position.
 */
public class ArticleActivity2 extends HtmlPageActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getIntent().getBooleanExtra("isFavoriteList", false)) {
			FavoriteInfo favorite = (FavoriteInfo) MainApp.getInstance().collectData
					.getItem(getIntent().getIntExtra("position", 0));
			// This runs before super.onCreate, which reads these extras; position 0 is used when
			// none was sent.
			getIntent().putExtra("url", favorite.url).putExtra("title", favorite.title);
		}
		super.onCreate(savedInstanceState);
	}
}
