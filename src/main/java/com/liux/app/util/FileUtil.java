/*
 * Moves bytes between streams, asset folders and files in the data folder. Every local path goes
 * through getLocalPath, and every transfer goes through copy, which closes both streams. readFile,
 * writeFile and parseJson turn failures into a return value ("", false or null) instead of
 * throwing. copyAssets only prints its IOException.
 */
package com.liux.app.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files of the app's data folder (StoragePaths.dataPath) and its assets.
 */
public class FileUtil {

	/** Copies the asset folder assetDir, with its subfolders, into destDir. */
	public static void copyAssets(Context context, String assetDir, String destDir) {
		AssetManager assets = context.getAssets();
		try {
			// AssetManager.list gives a folder's entries and an empty array for a file, and the
			// loop below uses this to tell folders from files. A missing folder or a file name
			// copies nothing, and destDir is then not created.
			String[] names = assets.list(assetDir);
			if (names == null || names.length == 0)
				return;
			new File(destDir).mkdirs();
			for (String name : names) {
				String path = assetDir + "/" + name;
				String[] children = assets.list(path);
				if (children != null && children.length > 0) {
					// The recursive call catches its own IOException, so a failure inside a
					// subfolder ends only that subfolder. A failure at this level stops the loop
					// for the names that remain.
					copyAssets(context, path, destDir + "/" + name);
				} else {
					copy(assets.open(path), new FileOutputStream(new File(destDir, name)));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The path of a file of that name in the data folder, which is made when missing. */
	public static String getLocalPath(String name) {
		File dir = new File(StoragePaths.dataPath);
		dir.mkdirs();
		return new File(dir, name).getPath();
	}

	/** The text of the data folder's file of that name, or "" when it can't be read. */
	public static String readFile(String name) {
		try {
			// A missing file throws FileNotFoundException, which is an IOException, so it also
			// gives "". An empty file gives "" as well, so callers can't tell the two apart.
			return new String(readAll(new FileInputStream(getLocalPath(name))), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	/** All the bytes of a stream, which is closed. */
	public static byte[] readAll(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	/** Writes text to the data folder's file of that name. */
	public static boolean writeFile(String name, String text) {
		try {
			// FileOutputStream without append replaces the whole file. A null text throws
			// NullPointerException, which is not caught.
			copy(new java.io.ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)),
					new FileOutputStream(getLocalPath(name)));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The object that json holds, or null when it is not JSON of that type. */
	public static Object parseJson(String json, Class<?> type) {
		try {
			return new Gson().fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Reads in 4096-byte chunks until read returns -1. It then closes in and then out, even when
	 * reading or writing fails.
	 */
	static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; )
				out.write(buffer, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}
}
