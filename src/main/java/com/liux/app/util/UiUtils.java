/*
 * Small helpers that start toasts, activities and broadcasts from any Context.
 */
package com.liux.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.liux.app.AppGlobals;

/**
 * Toasts, links and list broadcasts.
 */
public class UiUtils {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens a link of an ad or banner: type "article" in the app's article screen, any other in
	 * the browser. An empty url opens nothing.
	 */
	public static void openLink(Context context, String type, String url) {
		if (StringUtils.isEmpty(url))
			return;
		Intent intent;
		// With no article screen set in AppGlobals, an article link also goes to the browser.
		if ("article".equals(type) && AppGlobals.articleActivityClass != null) {
			intent = new Intent(context, AppGlobals.articleActivityClass).putExtra("url", url);
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
		// NEW_TASK lets startActivity work from a context that is not an Activity, such as the
		// application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Tells the lists that listen on BaseConfig.ACTION_REFRESH to redraw. */
	public static void notifyChanged(Context context) {
		// Position -1 is the redraw signal; the receivers read no other data from this intent.
		context.sendBroadcast(new Intent(BaseConfig.ACTION_REFRESH).putExtra("position", -1));
	}
}
