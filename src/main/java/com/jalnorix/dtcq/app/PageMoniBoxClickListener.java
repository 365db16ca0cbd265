/*
 * Handles the three tabs of PageMoniBoxActivity. The first two select a tab and refill items from
 * one of HomeActivity's two static image lists. The third draws up to ten distinct random items
 * into filteredItems and rebuilds the grid, or shows the empty text.
 */
package com.jalnorix.dtcq.app;

import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

class PageMoniBoxClickListener implements View.OnClickListener
{
	final PageMoniBoxActivity activity;

	PageMoniBoxClickListener(PageMoniBoxActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tab_search_remote:
				activity.tabOne.setSelected(true);
				activity.tabTwo.setSelected(false);
				activity.items.clear();
				activity.items.addAll(HomeActivity.zuanshiImages);
				break;
			case R.id.tab_search_local:
				activity.tabOne.setSelected(false);
				activity.tabTwo.setSelected(true);
				activity.items.clear();
				activity.items.addAll(HomeActivity.huangjinImages);
				break;
			case R.id.tab_search_size:
				// isDefaultTab is cleared while a draw runs, so a click then is skipped.
				if (!activity.isDefaultTab)
				{
					break;
				}

				if (activity.items == null || activity.items.size() <= 0)
				{
					break;
				}

				activity.isDefaultTab = false;

				activity.filteredItems.clear();
				// 随机抽取最多10个不重复的位置
				HashSet<Integer> positions = new HashSet<>();
				// With 25 items 10 positions are drawn; with 4 items all 4 are taken. The loop
				// ends because count never exceeds the list size.
				int count = Math.min(10, activity.items.size());
				while (positions.size() < count)
				{
					int position = new Random().nextInt(activity.items.size());
					positions.add(position);
				}
				// Items are added in the set's iteration order, not in the order they were drawn.
				Iterator iterator = positions.iterator();
				while (iterator.hasNext())
				{
					int position = (int) iterator.next();
					activity.filteredItems.add(activity.items.get(position));
				}

				activity.isDefaultTab = true;

				if (activity.filteredItems.size() <= 0)
				{
					activity.gridView.setVisibility(View.GONE);
					activity.emptyText.setVisibility(View.VISIBLE);
				}
				else
				{
					activity.emptyText.setVisibility(View.GONE);
					activity.gridView.setVisibility(View.VISIBLE);
					// A new adapter is built for every draw, over the refilled filteredItems.
					activity.adapter = new ImageGridAdapter(activity, activity.filteredItems,
							activity.gridView);
					activity.gridView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetChanged();
				}
				break;
		}
	}

}
