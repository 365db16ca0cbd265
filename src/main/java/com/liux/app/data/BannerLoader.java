/*
 * Reads and keeps the home index exactly as AdLoader does.
 */
package com.liux.app.data;

import android.content.Context;

/**
 * The home index of the app's game, at the address given.
 */
public class BannerLoader extends AdLoader {

	public BannerLoader(Context context, String url) {
		super(context, url);
	}
}
