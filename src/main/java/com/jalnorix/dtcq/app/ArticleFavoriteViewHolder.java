/*
 * Row holder for the favorites list, built once per inflated row to look up that row's views. bind
 * fills them for a position, colours the selected row, marks the article read and wires the
 * favorite button. openArticle starts either the article page or the video player for the bound
 * item and stores the Intent in the adapter. bind dereferences adapter.dataSource, so it relies on
 * getCount reporting no rows when there is no data source.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liux.app.ArticleActivity2;
import com.liux.app.MainApp;
import com.liux.app.json.ArticleListInfo;
import com.liux.app.json.ChannelInfo;
import com.liux.app.util.StringUtils;
import com.yingpeng.heartstoneyp.activity.PlayerActivity;
import com.yingpeng.heartstoneyp.bean.VideoEpisode;
import com.yingpeng.heartstoneyp.util.JsonUtils;

/**
 * Caches one favorites row's views. bind must run before openArticle, because openArticle uses the
 * position stored by bind.
 */
public class ArticleFavoriteViewHolder {
	final ArticleFavoriteAdapter adapter;
	private Context context;
	private View itemView;
	private TextView titleView;
	private TextView dateView;
	private RelativeLayout favoriteLayout;
	private LinearLayout background;
	private ImageView imageView;
	/**
	 * Position from the last bind; binding a reused row replaces it.
	 */
	private int position;

	public ArticleFavoriteViewHolder(ArticleFavoriteAdapter adapter,
			Context context, View view) {
		// Views are found once here, so later binds of a reused row skip the lookups.
		this.adapter = adapter;
		this.context = context;
		itemView = view;
		titleView = (TextView) itemView.findViewById(R.id.id_item_title);
		dateView = (TextView) itemView.findViewById(R.id.id_item_date);
		background = (LinearLayout) itemView.findViewById(R.id.item_bg);
		imageView = (ImageView) itemView.findViewById(R.id.icon_favorite);
		favoriteLayout = (RelativeLayout) itemView
				.findViewById(R.id.favoriteLayout);
	}

	final void bind(int position) {
		this.position = position;
		// The holder keeps only the position, so openArticle fetches the item again from the data
		// source.
		ArticleListInfo article = adapter.dataSource.getItem(position);
		titleView.setText(article.title);
		// A posttime of 9 or more characters is cut before its first space. For example, "abcd
		// efghij" shows as "abcd". Shorter or empty values, and those without a space, are shown
		// as they are.
		if (!StringUtils.isEmpty(article.posttime)
				&& article.posttime.length() >= 9
				&& article.posttime.indexOf(" ") >= 0)
			dateView.setText(article.posttime.substring(0,
					article.posttime.indexOf(" ")));
		else
			dateView.setText(article.posttime);

		// Matched by position only, so after the data changes the highlight stays on the same
		// index.
		if (position == adapter.selectedPosition)
			background.setBackgroundResource(R.drawable.bg_list_item_red);
		else
			background.setBackgroundResource(R.drawable.bg_list_item);

		// A row is marked read whenever it is bound, as long as the data source has a channel.
		ChannelInfo channel = adapter.dataSource.getChannel();
		if (channel != null)
			((MainApp) context.getApplicationContext()).markRead(
					channel.id, article.id);

		// adapter.isFavorite holds the state of whichever row was bound last. toggleFavorite
		// queries the database again before using it.
		adapter.isFavorite = MainApp.getInstance().favoriteDb.isFavorite(article.id);
		favoriteLayout.setSelected(adapter.isFavorite);
		// The article in the tag is what ArticleFavoriteClickListener passes to toggleFavorite. A
		// new listener is attached on every bind.
		favoriteLayout.setTag(article);
		favoriteLayout.setOnClickListener(new ArticleFavoriteClickListener(this));
	}

	public void openArticle() {
		// If the data source changed after the last bind, this may be a different item from the
		// one the row shows.
		ArticleListInfo article = adapter.dataSource.getItem(position);
		// Items without a youkuid open in ArticleActivity2 with their url and position. Items with
		// one open in PlayerActivity, carrying the episode as JSON.
		if (StringUtils.isEmpty(article.youkuid)) {
			adapter.intent = new Intent(context, ArticleActivity2.class);
			adapter.intent.putExtra("url", article.url);
			adapter.intent.putExtra("position", position);
			context.startActivity(adapter.intent);
		} else {
			adapter.intent = new Intent(adapter.context, PlayerActivity.class);
			VideoEpisode episode = new VideoEpisode();
			// The article id goes in as a string id, while youkuid serves as both the source id
			// and the acId extra.
			episode.setId(String.valueOf(article.id));
			episode.setSource_id(article.youkuid);
			// The site and the islive flag are the same for every favorite video.
			episode.setSite("youku");
			episode.setName(article.title);
			adapter.intent.putExtra("acId", article.youkuid);
			adapter.intent.putExtra("videoEpisode",
					JsonUtils.toJson(episode));
			adapter.intent.putExtra("islive", true);
			adapter.context.startActivity(adapter.intent);
		}
	}

}
