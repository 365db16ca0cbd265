package com.liux.app;

/**
 * Classes the app hands to the framework at start.
 */
public class AppGlobals {
	/** The screen that shows one article; links of type "article" open in it. */
	public static Class<?> articleActivityClass;
}
