/*
 * Opens the article stored as a clicked view's tag in ArticleActivity2, passing its url and
 * isShowLikeFavorite=false as extras. A view with no tag, or an article with an empty url, makes
 * the click do nothing.
 */
package com.jalnorix.dtcq.app;

import android.content.Intent;
import android.view.View;

import com.liux.app.ArticleActivity2;
import com.liux.app.json.ArticleInfo;
import com.liux.app.util.StringUtils;

class ArticleClickListener implements View.OnClickListener {
		final MarqueeTextViewLayout layout;

		ArticleClickListener(MarqueeTextViewLayout layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			ArticleInfo article = (ArticleInfo) v.getTag();

			if (article != null) {
				String url = article.url;

				if (!StringUtils.isEmpty(url)) {
					Intent intent = new Intent(layout.context, ArticleActivity2.class);
					intent.putExtra("url", url);
					intent.putExtra("isShowLikeFavorite", false);
					layout.context.startActivity(intent);
				}
			}
		}
	}
