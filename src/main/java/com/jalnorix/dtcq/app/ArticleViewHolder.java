/*
 * Caches one list row's title, date, background and image views and fills them for a position in
 * the adapter's data source. bind writes the title and a trimmed date. It sets the image, either
 * through the shared ImageLoader using the view tag or from a fixed drawable, and highlights the
 * row when it is the selected position. It then marks the article read for the current channel.
 * openArticle uses the last bound position: an article without a youkuid opens ArticleActivity2
 * with its url and position, and any other starts PlayerActivity with a JSON-encoded VideoEpisode.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liux.app.ArticleActivity2;
import com.liux.app.MainApp;
import com.liux.app.data.ImageLoader;
import com.liux.app.json.ArticleListInfo;
import com.liux.app.json.ChannelInfo;
import com.liux.app.util.StringUtils;
import com.yingpeng.heartstoneyp.activity.PlayerActivity;
import com.yingpeng.heartstoneyp.bean.VideoEpisode;
import com.yingpeng.heartstoneyp.util.JsonUtils;

public class ArticleViewHolder {
	final ArticleAdapter adapter;
	private Context context;
	private View itemView;
	private TextView titleView;
	private TextView dateView;
	private LinearLayout background;
	private ImageView imageView;
	/**
	 * This is the last position passed to bind, and openArticle reads it, so bind must run before
	 * any open.
	 */
	private int position;

	public ArticleViewHolder(ArticleAdapter adapter, Context context, View view) {
		this.adapter = adapter;
		this.context = context;
		itemView = view;
		titleView = (TextView) itemView.findViewById(R.id.id_item_title);
		dateView = (TextView) itemView.findViewById(R.id.id_item_date);
		background = (LinearLayout) itemView.findViewById(R.id.item_bg);
		imageView = (ImageView) itemView.findViewById(R.id.id_item_image);
		// Each new holder decodes the placeholder again and replaces the adapter's copy, and the
		// loader goes into a static field shared by every adapter.
		adapter.placeholderBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.loading_small_bmp);
		ArticleAdapter.imageLoader = ImageLoader
				.getInstance(context);
	}

	final void bind(int position) {
		this.position = position;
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

		if (!StringUtils.isEmpty(article.img)) {
			// The image address travels only as the view's tag, since displayImage is passed just
			// the view and the placeholder.
			imageView.setTag(article.img);
			ArticleAdapter.imageLoader.displayImage(imageView, adapter.placeholderBitmap);
		} else {
			imageView.setImageResource(R.drawable.loading_small_bmp);
		}

		if (position == adapter.selectedPosition)
			background.setBackgroundResource(
					R.drawable.bg_list_item_red);
		else
			background.setBackgroundResource(
					R.drawable.bg_list_item);

		ChannelInfo channel = adapter.dataSource.getChannel();
		// markRead is called on every bind of the row, not only when it is opened, and it is
		// skipped when the source has no channel.
		if (channel != null)
			((MainApp) context.getApplicationContext()).markRead(
					channel.id, article.id);
	}

	public void openArticle() {
		ArticleListInfo article = adapter.dataSource.getItem(position);
		if (StringUtils.isEmpty(article.youkuid)) {
			// The intent is kept on the adapter, so the last article intent stays reachable there
			// after the start.
			adapter.intent = new Intent(context, ArticleActivity2.class);
			adapter.intent.putExtra("url", article.url);
			adapter.intent.putExtra("position", position);
			context.startActivity(adapter.intent);
		} else {
			Intent intent = new Intent(this.adapter.context,
					PlayerActivity.class);
			VideoEpisode episode = new VideoEpisode();
			episode.setId(String.valueOf(article.id));
			episode.setSource_id(article.youkuid);
			episode.setSite("youku");
			episode.setName(article.title);
			intent.putExtra("acId", article.youkuid);
			intent.putExtra("videoEpisode",
					JsonUtils.toJson(episode));
			intent.putExtra("islive", true);
			adapter.context.startActivity(intent);
		}
	}

}
