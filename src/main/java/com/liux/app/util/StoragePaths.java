/*
 * Both paths are set once, when the class loads. dataPath starts as the storage root itself and
 * changes only if something assigns it.
 */
package com.liux.app.util;

import android.os.Environment;

/**
 * Where the app keeps its files: rootPath is external storage, dataPath the app's folder in it.
 */
public class StoragePaths {
	public static String rootPath = Environment.getExternalStorageDirectory().getPath();
	public static String dataPath = rootPath;
}
