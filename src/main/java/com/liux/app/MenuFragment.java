/*
 * Builds the side menu in code as a vertical column of text entries, one per config page, each
 * tagged with its page. A click reads the page back from the tag. It then starts the screen named
 * by the page's activity field, with the page's id, title and url as channel extras.
 */
package com.liux.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liux.app.json.ConfigInfo;

/**
 * The side menu: one entry for each page of the config (MainApp.pages), on its colour of
 * MainApp.bgcolors. An entry opens its screen with its channel.
 */
public class MenuFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout menu = new LinearLayout(getActivity());
		menu.setOrientation(LinearLayout.VERTICAL);
		MainApp app = MainApp.getInstance();
		ConfigInfo.PageInfo[] pages = app.pages == null ? new ConfigInfo.PageInfo[0] : app.pages;
		// 16 density-independent pixels; at a density of 2 that is 32 pixels.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < pages.length; i++) {
			TextView entry = new TextView(getActivity());
			entry.setText(pages[i].title);
			entry.setTextColor(Color.WHITE);
			entry.setTextSize(18);
			entry.setPadding(padding, padding, padding, padding);
			entry.setBackgroundColor(color(app.bgcolors, i));
			entry.setTag(pages[i]);
			entry.setOnClickListener(this);
			menu.addView(entry);
		}
		return menu;
	}

	/**
	 * Any failure falls back to opaque dark grey: a missing array, an array too short for the
	 * index, or a colour that can't be parsed.
	 */
	private static int color(String[] colors, int i) {
		try {
			return Color.parseColor(colors[i]);
		} catch (RuntimeException e) {
			return 0xFF333333;
		}
	}

	@Override
	public void onClick(View v) {
		ConfigInfo.PageInfo page = (ConfigInfo.PageInfo) v.getTag();
		// The activity value is a class name inside this app's package.
		Intent intent = new Intent().setClassName(getActivity(), page.activity);
		intent.putExtra("channel_id", page.id);
		intent.putExtra("channel_name", page.title);
		intent.putExtra("channel_url", page.url);
		startActivity(intent);
	}
}
