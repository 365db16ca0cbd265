/*
 * Sets up process-wide state when the app starts: the single instance that getInstance returns,
 * the client name and version, the favourites store with the favourites list built on it, and the
 * image library that ImageLoader relies on. The config fields keep their values until something
 * fills them. Helpers size a view to the screen width, record read articles and read the
 * night-mode setting.
 */
package com.liux.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.liux.app.data.CollectData;
import com.liux.app.data.FavoriteDb;
import com.liux.app.json.ConfigInfo;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashSet;
import java.util.Set;

/**
 * The application: the config the home screen loads, the client's name and version, read marks.
 */
public class MainApp extends Application {
	/**
	 * Set in onCreate; getInstance returns null before that runs.
	 */
	private static MainApp instance;

	public static String clientName;
	public static String distributor = "official";
	public static String clientVersion;

	/**
	 * Null until it is filled from a config; MenuFragment treats null as no entries.
	 */
	public ConfigInfo.PageInfo[] pages;
	public String[] bgcolors;
	public String indexImgSize;
	public String listImgSize;
	public String searchUrl;
	public String familyTitle;
	public String family;
	/** The favourite articles, and those of them the favourites screen lists. */
	public FavoriteDb favoriteDb;
	public CollectData collectData;

	public static MainApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		clientName = getPackageName();
		favoriteDb = new FavoriteDb(this);
		// The list is built on the store, so the store is made first.
		collectData = new CollectData(this, favoriteDb);
		try {
			clientVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The version is blank, not null, when the package can't be looked up.
			clientVersion = "";
		}
		// The library's singleton must be initialised before any image is shown through it.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Gives the view the screen's width and a height of that width times height / width; with no
	 * size given the view keeps its own.
	 */
	public static void adjustView(Context context, View view, int width, int height) {
		if (width <= 0 || height <= 0)
			return;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null)
			params = new ViewGroup.LayoutParams(0, 0);
		params.width = metrics.widthPixels;
		// Keeps the aspect ratio using integer division: on a 1080-pixel-wide screen with 640 by
		// 360, the height is 1080 * 360 / 640 = 607.
		params.height = metrics.widthPixels * height / width;
		view.setLayoutParams(params);
	}

	/** Marks an article of a channel as read; the marks are kept on the device. */
	public void markRead(int channelId, int articleId) {
		String key = "read_" + channelId;
		// The set is copied because the one the preferences return must not be changed in place.
		Set<String> read = new HashSet<String>(getSharedPreferences("read", MODE_PRIVATE)
				.getStringSet(key, new HashSet<String>()));
		// Written only when the id was not there already; ids are kept as strings under one key
		// per channel.
		if (read.add(String.valueOf(articleId)))
			getSharedPreferences("read", MODE_PRIVATE).edit().putStringSet(key, read).apply();
	}

	/** Toasts and prompts take the dark style when set. */
	public boolean isNightMode() {
		return getSharedPreferences("settings", MODE_PRIVATE).getBoolean("night_mode", false);
	}
}
