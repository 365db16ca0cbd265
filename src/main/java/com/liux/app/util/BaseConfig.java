/*
 * Holds app-wide settings as public static fields that any class reads and writes, with no
 * locking. The fields from appKey to commentRefreshAction stay null until the app assigns them.
 * The last four start with the defaults given here.
 */
package com.liux.app.util;

/**
 * Settings shared by the framework and the app. The app's AppConfig fills the first group at
 * start; the second group keeps these defaults unless the app sets them.
 */
public class BaseConfig {
	public static String appKey;
	public static String dataDir;
	public static String host;
	public static String shareDir;
	public static String channelRefreshAction;
	public static String commentRefreshAction;

	/** Headlines of the home marquee. */
	public static String channelUrl = "http://www.apphost.example/api/gg/cat/?g=\u5200\u5854\u4f20\u5947&id=\u5934\u6761";
	/** Broadcast to article lists: redraw (extra position -1) or select a row. */
	public static String refreshAction = "com.liux.app.action.ArticleList_Refresh";
	/** Broadcast to the favourite and video lists, same extra. */
	public static String ACTION_REFRESH = "com.liux.app.action.Refresh";
}
