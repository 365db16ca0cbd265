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
import com.liux.app.json.FavoriteInfo;
import com.liux.app.util.StringUtils;

/**
 * Views of one favorite row. They are bound again each time the row view is reused.
 */
public class FavoriteViewHolder
{
	final FavoriteAdapter adapter;

	private Context context;
	private View itemView;
	private TextView titleView;
	private TextView dateView;
	private LinearLayout itemLayout;
	private ImageView imageView;
	private int position;
	private RelativeLayout clickableLayout;

	public FavoriteViewHolder(FavoriteAdapter adapter, Context context,
			View itemView)
	{
		this.adapter = adapter;
		this.context = context;
		this.itemView = itemView;

		this.titleView = (TextView) itemView.findViewById(R.id.title);
		this.dateView = (TextView) itemView.findViewById(R.id.time);
		this.itemLayout = (LinearLayout) itemView.findViewById(R.id.item_bg);
		this.imageView = (ImageView) itemView.findViewById(R.id.collect_item_image);
		this.clickableLayout = (RelativeLayout) itemView
				.findViewById(R.id.clickableContent);
	}

	void bindItem(int position)
	{
		this.position = position;
		FavoriteInfo favorite = (FavoriteInfo) adapter.getItem(position);

		// 设置标题
		titleView.setText(favorite.title);
		// Dates of 9 or more characters are cut before the first space, e.g. "2014-05-06 12:00"
		// shows "2014-05-06". Empty or shorter values, and those without a space, are shown as
		// they are.
		if (StringUtils.isEmpty(favorite.posttime) || favorite.posttime.length() < 9
				|| favorite.posttime.indexOf(" ") < 0)
		{
			dateView.setText(favorite.posttime);
		}
		else
		{
			String time = favorite.posttime.substring(0,
					favorite.posttime.indexOf(" "));
			dateView.setText(time);
		}

		// 设置背景
		if (position == adapter.selectedPosition)
			itemLayout.setBackgroundResource(R.drawable.collect_item_bg_sel);
		else
			itemLayout.setBackgroundResource(R.drawable.collect_item_bg);

		// The clickable area shows whether the favorite is still stored, and carries it as its tag,
		// which the click listener reads back to toggle it.
		clickableLayout.setSelected(MainApp.getInstance().favoriteDb.isFavorite(favorite.id));
		clickableLayout.setTag(favorite);
		clickableLayout.setOnClickListener(new FavoriteItemClickListener(this));
	}

	public void openArticle()
	{
		openArticleDetail(true);
	}

	/**
	 * Opens the article by its list position, with the favorite-list flag set.
	 */
	public void openArticleDetail(boolean isShowLikeFavorite)
	{
		adapter.intent = new Intent(context, ArticleActivity2.class);
		adapter.intent.putExtra("position", position);
		adapter.intent.putExtra("isFavoriteList", true);
		adapter.intent.putExtra("isShowLikeFavorite", isShowLikeFavorite);
		context.startActivity(adapter.intent);
	}
}
