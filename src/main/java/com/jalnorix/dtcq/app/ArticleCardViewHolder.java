/*
 * Binds one article row of ArticleListAdapter and opens it when tapped. bindArticle fills the
 * title, the image or a placeholder, the content, a shortened date and the selected background,
 * marks the article read in its channel, and writes its favorite state into adapter.selected. It
 * also stores the row's position, which openArticle reads later, so a row must be bound before it
 * is opened. openArticle starts ArticleActivity2 with the article's url when youkuid is empty;
 * otherwise it starts PlayerActivity with a serialized VideoEpisode. Both adapter.selected and
 * adapter.intent live on the adapter, so the row bound or opened last overwrites them.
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
import com.liux.app.json.ArticleListInfo;
import com.liux.app.json.ChannelInfo;
import com.liux.app.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yingpeng.heartstoneyp.activity.PlayerActivity;
import com.yingpeng.heartstoneyp.bean.VideoEpisode;
import com.yingpeng.heartstoneyp.util.BeanSerializer;

public class ArticleCardViewHolder
{
	/**
	 * Supplies the items, imageOptions and selectedPosition, and holds the intent and favorite
	 * flag that this holder writes back.
	 */
	final ArticleListAdapter adapter;
	private Context context;
	private View itemView;
	private ImageView imageView;
	private TextView titleView;
	private TextView contentView;
	private TextView dateView;
	private LinearLayout backgroundLayout;
	/**
	 * Set by bindArticle and read by openArticle, so a reused view opens whichever article it was
	 * last bound to.
	 */
	private int position;

	public ArticleCardViewHolder(ArticleListAdapter adapter, Context context,
			View itemView)
	{
		this.adapter = adapter;
		this.context = context;
		this.itemView = itemView;

		// The child views are looked up once per inflated row and reused each time the row is
		// rebound.
		this.imageView = (ImageView) itemView.findViewById(R.id.logo);
		this.titleView = (TextView) itemView.findViewById(R.id.title);
		this.contentView = (TextView) itemView.findViewById(R.id.content);
		this.dateView = (TextView) itemView.findViewById(R.id.time);
		this.backgroundLayout = (LinearLayout) itemView.findViewById(R.id.item_bg);
	}

	final void bindArticle(int position)
	{
		this.position = position;
		ArticleListInfo article = adapter.items.getItem(position);

		// 设置标题
		titleView.setText(article.title);

		// 设置图标
		if (article.img == null || article.img.equals("none"))
		{
			// A null img and the literal "none" both get the bundled placeholder, which is decoded
			// again on every bind.
			imageView.setImageBitmap(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.card_no_image));
		}
		else
		{
			// The loader fills the view asynchronously using the adapter's shared display options.
			ImageLoader.getInstance().displayImage(article.img, imageView,
					adapter.imageOptions);
		}

		// Empty content is cleared explicitly, because a recycled view would otherwise keep the
		// previous article's text.
		if (!StringUtils.isEmpty(article.content))
			contentView.setText(article.content);
		else
			contentView.setText("");

		// Dates of 9 or more characters are cut before the first space, e.g. "2014-05-06 12:00"
		// shows "2014-05-06"; one without a space is shown whole.
		if (StringUtils.isEmpty(article.posttime) || article.posttime.length() < 9
				|| article.posttime.indexOf(" ") < 0)
		{
			dateView.setText(article.posttime);
		}
		else
		{
			String time = article.posttime.substring(0,
					article.posttime.indexOf(" "));
			dateView.setText(time);
		}

		// 设置背景（选中颜色）
		if (position == adapter.selectedPosition)
			backgroundLayout.setBackgroundResource(R.drawable.bg_card_selected);
		else
			backgroundLayout.setBackgroundResource(R.drawable.bg_card);

		// Read state is recorded only when the list belongs to a channel, keyed by channel id and
		// article id.
		ChannelInfo channel = adapter.items.getChannel();
		if (channel != null)
		{
			((MainApp) context.getApplicationContext()).markRead(channel.id,
					article.id);
		}

		// 判断此文章是否已收藏
		adapter.selected = MainApp.getInstance().favoriteDb.isFavorite(article.id);
	}

	public void openArticle()
	{
		// Uses the position saved by the last bindArticle call on this holder.
		ArticleListInfo info = adapter.items.getItem(position);

		// An empty youkuid opens the article page; any other value opens the player.
		if (StringUtils.isEmpty(info.youkuid))
		{
			// The intent is kept on the adapter, and it carries the url plus the list position.
			adapter.intent = new Intent(context, ArticleActivity2.class);
			adapter.intent.putExtra("url", info.url);
			adapter.intent.putExtra("position", position);
			context.startActivity(adapter.intent);
		}
		else
		{
			// Here the adapter's context starts the activity, not the holder's.
			Intent intent = new Intent(adapter.context, PlayerActivity.class);
			VideoEpisode videoEpisode = new VideoEpisode();
			// The numeric article id is stored as a string; the youkuid becomes the episode's
			// source id, and the title becomes its name.
			videoEpisode.setId(String.valueOf(info.id));
			videoEpisode.setSource_id(info.youkuid);
			videoEpisode.setSite("youku");
			videoEpisode.setName(info.title);
			intent.putExtra("acId", info.youkuid);
			// The episode travels as a serialized extra, next to the raw youkuid under "acId".
			intent.putExtra("videoEpisode",
					BeanSerializer.serialize(videoEpisode));
			intent.putExtra("islive", true);
			adapter.context.startActivity(intent);
		}

	}
}
