/*
 * Holds one search row's title and date views, fills them from the adapter's data source for a
 * position, and starts ArticleActivity2 for the article bound last. The adapter creates one holder
 * per inflated row. bindArticle must run before openArticle or openArticleDetail, since both read
 * the stored article.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.liux.app.ArticleActivity2;
import com.liux.app.json.ArticleInfo;
import com.liux.app.util.StringUtils;

/**
 * One search result row. It keeps the last bound article for openArticleDetail.
 */
public class SearchResultViewHolder
{

	final SearchResultAdapter adapter;
	private Context context;
	private ArticleInfo article;
	private TextView titleView;
	private TextView dateView;

	public SearchResultViewHolder(SearchResultAdapter adapter, Context context, View itemView)
	{
		this.adapter = adapter;
		this.context = context;

		this.titleView = (TextView) itemView.findViewById(R.id.title);
		this.dateView = (TextView) itemView.findViewById(R.id.time);
	}

	public void openArticle()
	{
		// The isShowLikeFavorite extra is therefore always sent as true from this path.
		openArticleDetail(true);
	}

	public void bindArticle(int position)
	{
		// The article is kept so a later open uses what the row shows now, even after the view has
		// been recycled for another position.
		article = adapter.dataSource.getItem(position);

		titleView.setText(article.title);
		// Dates of 9 or more characters are cut before the first space. Empty or shorter ones, and
		// those without a space, are shown as they are.
		if (StringUtils.isEmpty(article.posttime) || article.posttime.length() < 9
				|| article.posttime.indexOf(" ") < 0)
		{
			dateView.setText(article.posttime);
		}
		else
		{
			// Example: a posttime of 16 characters whose first space is at index 10 shows as
			// characters 0 to 9.
			String time = article.posttime.substring(0, article.posttime.indexOf(" "));
			dateView.setText(time);
		}

	}

	/**
	 * Opens the article by url and title, with no list position.
	 */
	public void openArticleDetail(boolean isShowLikeFavorite)
	{
		// The intent lives on the shared adapter, not on this holder, so each open replaces the
		// one from any earlier row.
		adapter.intent = new Intent(context, ArticleActivity2.class);
		adapter.intent.putExtra("url", article.url);
		adapter.intent.putExtra("title", article.title);
		adapter.intent.putExtra("isShowLikeFavorite", isShowLikeFavorite);
		context.startActivity(adapter.intent);
	}
}
