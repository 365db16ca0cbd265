package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.liux.app.MainApp;
import com.liux.app.data.FavoriteList;
import com.liux.app.json.FavoriteInfo;

/**
 * List adapter over a FavoriteList. It also holds the state of the current favorite toggle, which
 * the worker thread and the handler share.
 */
public class FavoriteAdapter extends BaseAdapter
{
	private FavoriteList data;
	private LayoutInflater inflater;
	Context context = null;
	// 选中的position
	int selectedPosition = -1;
	boolean isFavorited = false;
	View selectedView;
	FavoriteInfo currentFavorite;
	boolean hasChannelInfo = false;
	Intent intent;

	public FavoriteAdapter(Context context, FavoriteList data)
	{
		super();

		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Records the tapped item and view and reads its favorite state. It then runs the add or
	 * remove on a worker thread, and the handler updates the view afterward; both copy what
	 * they need when they are made.
	 */
	void toggleFavorite(FavoriteInfo favoriteInfo, View view)
	{
		currentFavorite = favoriteInfo;
		selectedView = view;

		isFavorited = MainApp.getInstance().favoriteDb.isFavorite(currentFavorite.id);
		hasChannelInfo = MainApp.getInstance().favoriteDb.isFavorite(currentFavorite.id);

		// 标记为"1"表示正在处理中，避免重复提交
		if (selectedView.getTag() != null
				&& selectedView.getTag().toString() == "1")
			return;

		// 异步修改收藏状态
		FavoriteHandler resultHandler = new FavoriteHandler(this);
		FavoriteToggleThread thread = new FavoriteToggleThread(this,
				resultHandler);
		// Marked before the work starts, so a second tap on this button is left out until the
		// handler puts the favorite back.
		selectedView.setTag("1");
		thread.start();
	}

	/** 设置默认选择颜色 **/
	public void setSelectedPosition(int position)
	{
		selectedPosition = position;
		// 通知listView刷新
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// A null list shows as an empty list.
		return data == null ? 0 : data.getCount();
	}

	@Override
	public Object getItem(int position)
	{
		return data == null ? null : data.getItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position is used as the id, so ids are not stable across data changes.
		return data == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FavoriteViewHolder holder;

		// Builds a holder once per new row view and reuses it from the tag when the view is
		// recycled.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.collect_item, null);

			holder = new FavoriteViewHolder(this, context, convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (FavoriteViewHolder) convertView.getTag();
		}

		holder.bindItem(position);

		return convertView;
	}

}
